/*
 * Parses entries made of an id, a split key and a text, and looks them up in Vectors held by the
 * caller, which create fills and removeById trims. The lookups search by id, by the '#'-prefixed
 * key or by type, and resolveKey rewrites a key through the prefix-replacement entries of type 3.
 * The listing methods add each matching entry of another type to an ItemList menu, working out a
 * colour, an icon level taken from the parts and, for two of them, an owner check against
 * userFlags. Every static method that walks the entries stores each one in the shared static
 * current field as it goes.
 */
package galaxy;

import java.util.Vector;

import multime.MultiME;

import unnamed.Catalog;
import unnamed.ItemList;
import unnamed.ListItem;

public final class br
{
  /**
   * Last entry created or visited by a static method; staticSuperCleaningRoutine clears it.
   */
  private static br current;
  private int id;
  private int code;
  private String key;
  private int color;
  private int type;
  private String text;
  /**
   * Fields after the fourth, or null when the key has at most four.
   */
  private String[] parts;
  /**
   * Raw id, key and text as "id key :text", joined into the output of buildText.
   */
  private String description;
  
  static
  {
    MultiME.classLoaded("galaxy.br");
  }
  
  
  /**
   * Field 0 is the code, field 1 the key (given a leading '#'), field 2 the colour, field 3 the
   * type, and the rest are parts. For the fields "5","ab","2","4","29","1" this gives code 5, key
   * "#ab", colour 2, type 4 and parts {"29","1"}. Missing fields leave 0 or null, and a
   * non-numeric number field throws NumberFormatException.
   */
  public br(int pId, String pKey, String pText)
  {
    String[] tItems = Utils.split(pKey);
    

    id = pId;
    text = pText;
    if (tItems.length > 0) {
      code = Integer.parseInt(tItems[0]);
    }
    if (tItems.length > 1) {
      key = ("#" + tItems[1]);
    }
    if (tItems.length > 2) {
      color = Integer.parseInt(tItems[2]);
    }
    if (tItems.length > 3) {
      type = Integer.parseInt(tItems[3]);
    }
    if (tItems.length > 4) {
      parts = new String[tItems.length - 4];
      for (int i = 4; i < tItems.length; i++) {
        parts[(i - 4)] = tItems[i];
      }
    }
    description = (pId + " " + pKey + " :" + pText);
  }
  
  /**
   * The index is 1-based: with parts {"29","1"}, getPart(1) is "29", getPart(2) is "1", and 0 or 3
   * give null.
   */
  public final String getPart(int id)
  {
    id--;
    if ((parts == null) || (id < 0) || (id >= parts.length)) { return null;
    }
    return parts[id];
  }
  

  public final String getText() {
    return text;
  }
  
  public final int getCode() {
    return code;
  }
  
  public final int getId() {
    return id;
  }
  
  public final String getKey() {
    return key;
  }
  
  /**
   * The key without its leading '#'; a missing key field leaves key null, which stripHash cannot
   * take.
   */
  public final String getValue() {
    return stripHash(key);
  }
  
  public final int getType() {
    return type;
  }
  

  /**
   * Builds the entry, appends it to pEntries and leaves it in current.
   */
  public static br create(int pId, String pKey, String pText, Vector pEntries)
  {
    current = new br(pId, pKey, pText);
    pEntries.addElement(current);
    return current;
  }
  
  


  public static void removeById(int pId, Vector pEntries)
  {
    for (int i = 0; i < pEntries.size(); i++)
    {
      current = (br)pEntries.elementAt(i);
      if (current.id == pId)
      {
        pEntries.removeElementAt(i);
        // Stepping back re-checks slot i, which now holds the next entry, so every entry with this
        // id is removed, not only the first.
        i--;
      }
    }
  }
  


  /**
   * Returns the text of the first entry whose key equals key exactly, '#' included, or null when
   * none does.
   */
  public static String findText(String key, Vector pEntries)
  {
    br found = null;
    for (int i = 0; i < pEntries.size(); i++)
    {
      current = (br)pEntries.elementAt(i);
      if ((current.key != null) && current.key.equals(key)) {
        found = current;
        break;
      }
    }
            
    if (found == null) { return null;
    }
    return found.text;
  }
  
  

  /**
   * Type 3 entries for this id supply a prefix (part 1) and a replacement text. For key "#ab#cd"
   * with a prefix "#ab#" and text "X", the result is "Xcd".
   */
  public static String resolveKey(int pId, String key, Vector pEntries)
  {
    String[] texts = new String[pEntries.size()];
    String[] prefixes = new String[pEntries.size()];
    int counter = 0;
    
    for (int i = 0; i < pEntries.size(); i++)
    {
      current = (br)pEntries.elementAt(i);
      if ((current.id == pId) && (current.type == 3))
      {
        prefixes[counter] = current.getPart(1);
        texts[counter] = current.text;
        counter++;
      }
    }
      
    // Nothing changes unless some type 3 entry exists and the first one found has text; then a key
    // with no second '#' becomes null, a key whose prefix matches none stays as it is, and a null
    // key stays null.
    if ((counter > 0) && (texts[0] != null))
    {
      if (key != null)
      {
        // Searching from index 1 skips the leading '#', so for "#ab#cd" off is 3 and cmp is
        // "#ab#".
        int off = key.indexOf("#", 1);
        if (off >= 0)
        {
          String cmp = key.substring(0, off + 1);
          // The scan stops at the first unused slot, since only the first counter slots were
          // filled.
          for (int j = 0; (j < texts.length) && (prefixes[j] != null); j++)
            if (prefixes[j].equals(cmp))
            {
              key = texts[j] + key.substring(cmp.length());
              break;
            }
        }
        else
        {
          key = null;
        }
      }
    }
    return key;
  }
  

  /**
   * Removes one leading '#' when present; key must not be null.
   */
  public static String stripHash(String key)
  {
    if (!key.startsWith("#")) return key;
    return key.substring("#".length());
  }
  
  /**
   * Type 4 entries whose part 1 is "29" take part n + 4, where n is part 2: parts
   * {"29","2","a","b","1","3"} give part 6, "3". Type 5 uses part 3, every other entry part 2, and
   * a missing part counts as "0".
   */
  private static int getLevel(br entry)
  {
    String level = entry.getPart(2);
    if (entry.type == 4)
    {
      if (entry.getPart(1).equals("29"))
        level = entry.getPart(Utils.toInt(entry.getPart(2)) + 4);
    } else if (entry.type == 5) {
      level = entry.getPart(3);
    }
    if (level == null) level = "0";
    return Utils.toInt(level);
  }
  
  /**
   * Same layout one field earlier: the parts above give part 5, "1"; type 5 uses part 2, and every
   * other entry gives 0.
   */
  private static int getFlags(br entry)
  {
    String flags = "0";
    if (entry.type == 4)
    {
      if (entry.getPart(1).equals("29"))
        flags = entry.getPart(Utils.toInt(entry.getPart(2)) + 3);
    } else if (entry.type == 5) {
      flags = entry.getPart(2);
    }
    return Utils.toInt(flags);
  }
  
  /**
   * Type 4 entries are listed under part 1, all others under their '#'-prefixed key.
   */
  private static String getKeyName(br entry)
  {
    String key;
    if (entry.type == 4) {
      key = entry.getPart(1);
    } else {
      key = entry.key;
    }
    return key;
  }
  

  /**
   * Lists entries not of type 3 whose code equals key without its '#', for one id or for any id
   * when id is -1; for key "#5" an entry with code 5 matches.
   */
  public static void addEntries(ItemList menu, int id, String key, Vector pEntries, boolean export)
  {
    try
    {
      int color = 0;
      
      String stripped = stripHash(key);
      for (int i = 0; i < pEntries.size(); i++)
      {
        current = (br)pEntries.elementAt(i);
        int level;
        int type;
        if (((type = current.type) != 3) && (((id == -1) || 
          (current.id == id)) && 

          (stripped.equals(current.code + ""))))
        {

          key = getKeyName(current);
          level = getLevel(current);
          if (type == 4)
          {
            // Type 4 entries named "28" are listed only when export is true, and then in the
            // default colour.
            if (key.equals("28")) {
              if (!export)
                continue;
              color = Resources.defaultColor;
            }
          }
          else if (type == 0) color = Resources.defaultColor; else
            color = current.color;
          // Key "10" always takes the default colour, whatever the type.
          if (key.equals("10")) color = Resources.defaultColor;
          // A colour of 0 is passed on as -1.
          if (color == 0) color = -1;
          ListItem item = menu.addEntry(current.text, key, color, 4);
          item.setIcon(level);
          // The entry itself becomes the row's data, so a chosen row leads back to it.
          item.setData(current);
        }
      }
    } catch (Exception e) {
      // malformed entries end the listing quietly
    }
  }
  

  /**
   * Lists this id's entries, type 3 aside, whose numeric key passes Utils.matches against mask,
   * skipping owner-only ones for users without bit 0x1 in userFlags. Each row title starts with
   * the catalog name for entryId.
   */
  public static void addOwnedEntries(ItemList menu, Vector pEntries, int entryId, int[] mask, int userFlags)
  {
    try
    {
      int color = 0;
      String key;
      for (int i = 0; i < pEntries.size(); i++)
      {
        current = (br)pEntries.elementAt(i);
        int type;
        if (((type = current.type) != 3) &&
          (current.id == entryId))
        {

          key = getKeyName(current);
          if (Utils.matches(Utils.toInt(stripHash(current.key
            )), mask, 2, -1))
          {
            if ((getFlags(current) & 0x1) != 0)
            {
              Debug.sout("check mask == 1");
              if ((userFlags & 0x1) == 0)
              {
                Debug.sout("not owner");
                continue;
              }
            }
            
            int level = getLevel(current);
            String details = null;
            if (type == 4)
            {
              if ((current.type == 4) && 
                (current.getPart(1).equals("29"))) {
                // Details are the item count followed by each item: parts {"29","2","a","b"} give
                // "2 a b".
                int itemCount = Utils.toInt(current.getPart(2));
                details = itemCount + "";
                for (int j = 0; j < itemCount; j++) {
                  details = details + " " + current.getPart(j + 3);
                }
              }
            } else if (type == 0) color = Resources.defaultColor; else
              color = current.color;
            if (key.equals("10")) color = Resources.defaultColor;
            if (color == 0) color = -1;
            ListItem item = menu.addEntry(Catalog.getName(entryId) + ": " + current.text, key, color, 4);
            item.setIcon(level);
            item.setDetails(details);
            item.setData(current);
          }
        }
      }
    }
    catch (Exception e) {
      // malformed entries end the listing quietly
    }
  }
  

  /**
   * Unlike the other listing methods, this one always uses the entry's own colour and the
   * '#'-prefixed key.
   */
  public static void addMaskedEntries(ItemList menu, Vector pEntries, int entryId, int[] mask, int userFlags)
  {
    try
    {
      for (int i = 0; i < pEntries.size(); i++)
      {
        current = (br)pEntries.elementAt(i);
        int type;
        if (((type = current.type) != 3) &&
          (current.id == entryId))
        {
          // The mask check passes 0 here where addOwnedEntries passes 2.
          if (Utils.matches(Utils.toInt(stripHash(current.key)), mask, 0, -1))
          {
            int color;
            if ((color = current.color) == 0) color = -1;
            int level = getLevel(current);
            int fl = getFlags(current);
            boolean check = true;
            // Entries with flag bit 0x1 are skipped for users without bit 0x1, as in
            // addOwnedEntries.
            if ((fl & 0x1) != 0)
            {
              Debug.sout("check mask == 1");
              if ((userFlags & 0x1) == 0)
              {
                check = false;
                Debug.sout("not owner");
              }
            }
            if (check)
            {
              ListItem item = menu.addEntry(current.text, current.key, color, 4);
              item.setIcon(level);
              item.setData(current);
            }
          }
        }
      }
    }
    catch (Exception e) {
      // malformed entries end the listing quietly
    }
  }
  


  /**
   * Joins the description of every entry with this id, each ending in "\r\n"; the result is empty
   * when none match.
   */
  public static String buildText(int pId, Vector pEntries)
  {
    String text = "";
    for (int i = 0; i < pEntries.size(); i++)
    {
      current = (br)pEntries.elementAt(i);
      if (current.id == pId)
      {
        text += current.description + "\r\n";
      }
    }
    

    return text;
  }

  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("galaxy.br");
  }

  /**
   * Drops the shared reference so the last visited entry can be collected.
   */
  public static void staticSuperCleaningRoutine()
  {
    current = null;
  }
}
