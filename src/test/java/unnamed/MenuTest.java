/*
 * Checks how br entries become menu rows, with their order, colours, icons, details, keys and
 * data, and how a malformed entry stops a listing. It also checks the key helpers resolveKey,
 * findText, buildText and removeById, plus Utils.split and Utils.matches. Every test builds
 * entries into a fresh Vector and a fresh ItemList after the headless device is started.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import galaxy.Resources;
import galaxy.Utils;
import galaxy.br;

public class MenuTest
{
  private Vector entries = new Vector();
  private ItemList menu;

  @Before
  public void setUp()
  {
    Device.start();
    menu = new ItemList();
  }

  /**
   * Reads the package-private items Vector directly, which works because the test lives in package
   * unnamed.
   */
  private ListItem row(int pIndex)
  {
    return (ListItem)menu.items.elementAt(pIndex);
  }

  @Test
  public void listsEntriesWithTheirColoursIconsAndData()
  {
    br item = br.create(1, "5 ab 2 4 29 1", "Item", entries);
    br.create(1, "5 gift 255 1 x 3", "Gift", entries);
    br.create(2, "7 10 0 0", "Settings", entries);
    br.create(2, "7 x 0 4 28", "Export", entries);
    br.create(2, "7 y 9 4 10", "Ten", entries);
    br.addEntries(menu, -1, "#5", entries, false);
    br.addEntries(menu, 2, "#7", entries, false);
    // With false as the last argument, Export is left out, while the rest keep creation order
    // within each call.
    assertEquals("Item,Gift,Settings,Ten", Device.rows(menu));
    assertSame(item, row(0).data);
    assertEquals(Resources.textColor, row(0).color);
    assertEquals(Device.shade(Resources.getIcon(0)), Device.shade(row(0).icon));
    assertEquals(255, row(1).color);
    assertEquals(Device.shade(Resources.getIcon(3)), Device.shade(row(1).icon));
    assertEquals(Resources.defaultColor, row(2).color);
    assertEquals(Resources.defaultColor, row(3).color);

    menu.clear();
    // Passing true lists Export as well, between Settings and Ten.
    br.addEntries(menu, 2, "#7", entries, true);
    assertEquals("Settings,Export,Ten", Device.rows(menu));
  }

  @Test
  public void ownedEntriesReadNameAndTextAndOwnerOnlyOnesNeedTheOwner()
  {
    Catalog.setName(7, "Hero");
    br.create(7, "6 12 0 4 29 2 a b 1 3", "Sword", entries);
    br.create(7, "6 13 200 5 x 0 1", "Shield", entries);
    int[] mask = {12, 13, 12, 13};
    br.addOwnedEntries(menu, entries, 7, mask, 0);
    // With a last argument of 0, only Shield is listed, prefixed with the owner name from Catalog,
    // and it takes 200 from its entry as its colour.
    assertEquals("Hero: Shield", Device.rows(menu));
    assertEquals(200, row(0).color);

    menu.clear();
    br.addOwnedEntries(menu, entries, 7, mask, 1);
    assertEquals("Hero: Sword,Hero: Shield", Device.rows(menu));
    assertEquals("2 a b", row(0).details);
    assertEquals(Device.shade(Resources.getIcon(3)), Device.shade(row(0).icon));

    // addOwnedEntries reads the mask from index 2, addMaskedEntries from 0
    menu.clear();
    br.addOwnedEntries(menu, entries, 7, new int[] {12, 13}, 1);
    br.addMaskedEntries(menu, entries, 7, new int[] {12, 13}, 0);
    // The owned pass lists nothing here, because its two-element mask has no index 2; the masked
    // pass with 0 adds only Shield.
    assertEquals("Shield", Device.rows(menu));
    br.addMaskedEntries(menu, entries, 7, new int[] {12, 13}, 1);
    assertEquals("Shield,Sword,Shield", Device.rows(menu));
    // Masked rows carry the entry's key with a leading "#".
    assertEquals("#12", row(1).key);
  }

  @Test
  public void aMalformedEntryEndsTheListingQuietly()
  {
    Catalog.setName(8, "Eve");
    br.create(8, "6 12 0 1", "Before", entries);
    br.create(8, "6 12 0 4 29 x", "Bad", entries);
    br.create(8, "6 12 0 1", "After", entries);
    br.addEntries(menu, 8, "#6", entries, false);
    br.addOwnedEntries(menu, entries, 8, new int[] {0, 0, 12}, 1);
    // Bad's field "x" is not a number, and both listings stop at it without throwing, so After
    // never appears.
    assertEquals("Before,Eve: Before", Device.rows(menu));
  }

  @Test
  public void parsesFieldsAndKeepsTheEntryVector()
  {
    br entry = br.create(3, "5 ab 2 4 29 1", "Item", entries);
    assertEquals(5, entry.getCode());
    assertEquals("#ab", entry.getKey());
    assertEquals(4, entry.getType());
    assertEquals("1", entry.getPart(2));
    assertNull(entry.getPart(0));
    assertNull(entry.getPart(3));
    // Two spaces in a row give an empty middle field.
    assertArrayEquals(new String[] {"5", "", "#ab#cd"}, Utils.split("5  #ab#cd"));
    assertTrue(Utils.matches(13, new int[] {12, 13}, 0, -1));
    // A to of 1 checks only index 0, so 13 at index 1 is missed.
    assertFalse(Utils.matches(13, new int[] {12, 13}, 0, 1));
    assertFalse(Utils.matches(12, new int[] {12, 13}, 1, -1));

    // Before any entry matches the part between the first two "#" signs, the key comes back
    // unchanged.
    assertEquals("#ab#cd", br.resolveKey(3, "#ab#cd", entries));
    br.create(3, "0 r 0 3 #ab#", "X", entries);
    // Once an entry for "#ab#" exists, that prefix is replaced by the entry's text X, giving
    // "Xcd".
    assertEquals("Xcd", br.resolveKey(3, "#ab#cd", entries));
    assertEquals("#zz#cd", br.resolveKey(3, "#zz#cd", entries));
    // A key with no second "#" yields null.
    assertNull(br.resolveKey(3, "#abcd", entries));

    assertEquals("X", br.findText("#r", entries));
    // Each line holds the id, the key string, a space, a colon, the text and CRLF, in creation
    // order.
    assertEquals("3 5 ab 2 4 29 1 :Item\r\n3 0 r 0 3 #ab# :X\r\n", br.buildText(3, entries));
    br.create(3, "0 s 0 3 #cd#", "Y", entries);
    br.create(3, "0 t 0 3 #ef#", "Z", entries);
    assertEquals("Zgh", br.resolveKey(3, "#ef#gh", entries));
    br.create(4, "1 q", "Q", entries);
    br.removeById(3, entries);
    // Only the id 4 entry is left after removing all id 3 entries.
    assertEquals(1, entries.size());
    assertEquals("", br.buildText(3, entries));
  }
}
