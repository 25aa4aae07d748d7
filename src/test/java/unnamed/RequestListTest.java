/*
 * Drives an ItemList through a bq and checks row order, icons, the title count, selection handling
 * and timed expiry. Rows are looked up by keys -1, -2 and -3 for requests 1 to 3. The expiry test
 * really sleeps for just over 30 s.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import galaxy.Resources;
import galaxy.bq;

public class RequestListTest
{
  private ItemList list;
  private bq requests;

  @Before
  public void setUp()
  {
    Device.start();
    list = new ItemList();
    requests = new bq(list);
  }

  @Test
  public void listsRequestsAndReplacesThemById()
  {
    requests.add(new Request(1, "Anna"), 1);
    requests.add(new Request(2, "Boris"), 2);
    requests.add(new Request(3, "Clan"), 3);
    // The test expects state 2 first, then state 1, then state 3.
    assertEquals("Boris,Anna,Clan", Device.rows(list));
    assertEquals(Device.shade(Resources.getIcon(Resources.waitingIcon)), Device.shade(list.getItem(-1).icon));

    requests.add(new Request(1, "Anna"), 2);
    assertEquals("Anna,Boris,Clan", Device.rows(list));
    assertEquals("Pending requests: 3", list.getTitle());
    int answered = Device.shade(Resources.getIcon(Resources.answeredIcon));
    assertEquals(answered, Device.shade(list.getItem(-1).icon));
    assertEquals(answered, Device.shade(list.getItem(-2).icon));
    // A state 3 row gets no icon.
    assertNull(list.getItem(-3).icon);
    assertEquals(2, requests.findItem(1).getState());

    requests.clear();
    assertEquals("", Device.rows(list));
    assertNull(requests.findItem(1));
  }

  @Test
  public void keepsTheSelectionAcrossAnAdd()
  {
    requests.add(new Request(1, "Anna"), 3);
    requests.add(new Request(2, "Boris"), 3);
    list.restoreSelection("1");
    requests.add(new Request(3, "Clan"), 1);
    // Adding Clan leaves the selected index at 1.
    assertEquals(1, list.getSelectedIndex());
    requests.add(new Request(2, "Boris"), 3);
    assertEquals("Anna,Clan,Boris", Device.rows(list));
    assertEquals(1, list.getSelectedIndex());
  }

  @Test
  public void selectionIsClampedToTheRows()
  {
    // On an empty list, select clamps 0 to size - 1 = -1, which becomes no selection.
    list.restoreSelection("0");
    assertEquals(-1, list.getSelectedIndex());
    list.appendItem("a", "1");
    list.appendItem("b", "2");
    list.restoreSelection("5");
    assertEquals(1, list.getSelectedIndex());
    // Closing row "2" removes it, and select(1) then clamps to the only remaining index, 0.
    list.getItem(2).close();
    assertEquals(0, list.getSelectedIndex());
    list.restoreSelection("-1");
    assertEquals(-1, list.getSelectedIndex());
  }

  @Test
  public void waitingRowsCloseAfter10sAnsweredRequestsGoAfter30s() throws InterruptedException
  {
    requests.add(new Request(1, "Anna"), 1);
    requests.add(new Request(2, "Boris"), 2);
    requests.add(new Request(3, "Clan"), 2);
    requests.add(new Request(4, "Dora"), 3);
    requests.expireItems();
    assertEquals("Clan,Boris,Anna,Dora", Device.rows(list));

    // 10.1 s later Anna's row is gone, but bq still finds request 1.
    Thread.sleep(10100);
    requests.expireItems();
    assertEquals("Clan,Boris,Dora", Device.rows(list));
    assertNotNull(requests.findItem(1));

    // At about 30.1 s in total, the state 2 requests leave both the list and bq; Anna and Dora
    // remain, so the title count is 2.
    Thread.sleep(20000);
    requests.expireItems();
    assertEquals("Dora", Device.rows(list));
    assertNull(requests.findItem(2));
    assertNull(requests.findItem(3));
    assertNotNull(requests.findItem(1));
    assertEquals("Pending requests: 2", list.getTitle());
  }
}
