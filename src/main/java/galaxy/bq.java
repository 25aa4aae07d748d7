/*
 * Keeps a Vector of Request objects in step with the rows of an ItemList, one row per request
 * keyed by "-" plus its id. add replaces any request with the same id, appends rows for states 1
 * and 3 and prepends rows with the answered icon for other states, while expireItems drops
 * requests of state 1 or 2 once they are old enough. Every change rewrites the list title with the
 * request count, refreshes the list and restores the selection index saved before it. pendingCount
 * rises for new requests added in state 1 or 3 and falls when a known request moves into state 2.
 */
package galaxy;

import java.util.Vector;

import multime.MultiME;

import unnamed.ItemList;
import unnamed.ListItem;
import unnamed.Request;

/**
 * requests holds at most one Request per id, because add removes any match before inserting.
 */
public final class bq { private Vector requests = new Vector();
  /**
   * Scratch reference that expireItems reuses while it walks the requests.
   */
  private Request current;
  private int pendingCount;
  private ItemList list;
  

  public bq(ItemList pList)
  {
    list = pList;
  }
  
  
  public final void add(Request pRequest, int pState)
  {
    if (pRequest == null)
      return;
    // The selected index is read before any row changes so it can be restored at the end;
    // removeItem saves and restores its own copy as well.
    int lastSelected = list.getSelectedIndex();
    int tRequestID = pRequest.getId();
    Request known;
    // Only a move from another state into state 2 lowers the pending count: id 7 known in state 1
    // and re-added with state 2 drops pendingCount by one before the old entry goes.
    if (((known = findItem(tRequestID)) != null) && (known.getState() != 2) && (pState == 2))
      pendingCount -= 1;
    // Removing first keeps one entry and one row per id, and tExists stops a re-added state 1 or 3
    // request from being counted twice.
    boolean tExists = removeItem(tRequestID);
    
    requests.addElement(pRequest);
    pRequest.setState(pState);
    
    ListItem item;
    if ((pState == 1) || (pState == 3))
    {
      item = list.appendItem(pRequest.getTitle(), "-" + tRequestID);
      if (pState == 1)
        item.setIcon(Resources.getIcon(Resources.waitingIcon));
      if (!tExists)
        pendingCount += 1;
    }
    else
    {
      // States other than 1 and 3 go to the top of the list.
      item = list.prependItem(pRequest.getTitle(), "-" + tRequestID);
      item.setIcon(Resources.getIcon(Resources.answeredIcon));
    }
    list.setTitle(Texts.get(Texts.pendingRequests) + ": " + requests.size());
    list.refresh();
    list.restoreSelection("" + lastSelected);
  }
  
  
  public final void expireItems()
  {
    if (requests.isEmpty()) {
      return;
    }
    long curTime = System.currentTimeMillis();
    
    // backwards, so that a removal shifts no unchecked request into the current slot
    for (int i = requests.size() - 1; i >= 0; i--)
    {
      current = (Request)requests.elementAt(i);
      

      int state = current.getState();
      
      long shown = current.getTime();
      
      // state 1 times out after 10 s, state 2 after 30 s, others never
      int expire = -1;
      if (state == 1) {
        expire = 10000;
      } else if (state == 2) {
        expire = 30000;
      }
      // For example, a state 1 request shown at 1000 ms and checked at 11000 ms gives 10000 >=
      // 10000, so it is removed.
      if ((expire > 0) && (curTime - shown >= expire))
      {
        removeRequest(this, state, current.getId());
      }
    }
  }
  
  
  /**
   * For state 1 only the list row found with the negated id is closed; for any other state both
   * the request and its row are dropped through removeItem.
   */
  private static void removeRequest(bq pRequests, int pState, int pRequestID)
  {
    ListItem row;
    if (pState == 1) {
      if ((row = pRequests.list.getItem(-pRequestID)) != null) row.close();
    } else {
      pRequests.removeItem(pRequestID);
    }
  }
  
  
  /**
   * Removes the first request with this id, then rewrites the title and drops the row "-" + id
   * even when no request matched; returns whether one was found. An empty vector returns false
   * without touching the list.
   */
  private boolean removeItem(int pRequestID)
  {
    if (requests.isEmpty()) return false;
    boolean removed = false;
    for (int i = 0; i < requests.size(); i++)
    {
      if (((Request)requests.elementAt(i)).getId() == pRequestID)
      {
        requests.removeElementAt(i);
        removed = true;
        break;
      }
    }
    list.setTitle(Texts.get(Texts.pendingRequests) + ": " + requests.size());
    int lastSelected = list.getSelectedIndex();
    list.removeItem("-" + pRequestID);
    list.refresh();
    list.restoreSelection(lastSelected + "");
    return removed;
  }
  
  
  /**
   * Linear search returning the first request with this id, or null when none has it.
   */
  public final Request findItem(int pRequestID)
  {
    if (requests.isEmpty()) return null;
    for (int i = 0; i < requests.size(); i++)
      if (((Request)requests.elementAt(i)).getId() == pRequestID)
      {
        return (Request)requests.elementAt(i);
      }
    return null;
  }
  

  /**
   * Empties the requests, the pending count and the list rows; the title is not set here.
   */
  public final void clear()
  {
    requests.removeAllElements();
    pendingCount = 0;
    list.clear();
  }
  

  static
  {
    // Registers the class as loaded with MultiME when the class initialises.
    MultiME.classLoaded("galaxy.bq");
    String[] codes = {"1343#1360#1369#1342#1361#1374#1340", "1343#1357#1372#1335#1353#1378#1341",
            "1336#1352#1378#1344#1357#1369", "1336#1361#1376#1342#1359#1378", "1338#1354#1378#1344#1359",
            "1337#1356#1370#1342#1358#1376#1342", "1339#1356#1376#1341#1359#1371", "1340#1353#1373#1343#1359",
            "1340#1357#1371#1337#1361", "1340#1352#1370#1338#1357#1372", "1342#1355#1376#1344#1353",
            "1339#1354#1373#1335", "1342#1357#1375#1338#1361", "1336#1352#1371#1339#1352#1377#1340",
            "1336#1356#1375#1335#1353#1374#1337", "1340#1352#1373#1336#1355#1373",
            "1337#1352#1377#1339#1357#1377#1341", "1339#1355#1369#1342#1358#1378", "1337#1356#1378",
            "1339#1360#1372#1342#1355#1369#1338", "1336#1357#1371#1339#1355#1376", "1338#1360#1369#1336#1356",
            "1337#1357#1369#1338#1358#1376", "1336#1359#1371#1336#1356#1378", "1338#1359#1376#1343#1361",
            "1343#1352#1372#1336#1361", "1339#1357#1377#1344#1355", "1336#1360#1370#1336#1361#1377#1341"};
  }

  /**
   * Repeats the static initialiser's work so it can run again without reloading the class.
   */
  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("galaxy.bq");
    String[] codes = {"1343#1360#1369#1342#1361#1374#1340", "1343#1357#1372#1335#1353#1378#1341",
            "1336#1352#1378#1344#1357#1369", "1336#1361#1376#1342#1359#1378", "1338#1354#1378#1344#1359",
            "1337#1356#1370#1342#1358#1376#1342", "1339#1356#1376#1341#1359#1371", "1340#1353#1373#1343#1359",
            "1340#1357#1371#1337#1361", "1340#1352#1370#1338#1357#1372", "1342#1355#1376#1344#1353",
            "1339#1354#1373#1335", "1342#1357#1375#1338#1361", "1336#1352#1371#1339#1352#1377#1340",
            "1336#1356#1375#1335#1353#1374#1337", "1340#1352#1373#1336#1355#1373",
            "1337#1352#1377#1339#1357#1377#1341", "1339#1355#1369#1342#1358#1378", "1337#1356#1378",
            "1339#1360#1372#1342#1355#1369#1338", "1336#1357#1371#1339#1355#1376", "1338#1360#1369#1336#1356",
            "1337#1357#1369#1338#1358#1376", "1336#1359#1371#1336#1356#1378", "1338#1359#1376#1343#1361",
            "1343#1352#1372#1336#1361", "1339#1357#1377#1344#1355", "1336#1360#1370#1336#1361#1377#1341"};
  }

  public static void staticSuperCleaningRoutine() {}
}
