package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import galaxy.Resources;

/**
 * A screen of rows, each with a key. UP and DOWN move the selection.
 */
public final class ItemList extends Canvas
{
  /**
   * Package-visible, so tests in this package read the rows directly.
   */
  Vector items = new Vector();
  /**
   * -1 when nothing is selected; select() keeps any other value below items.size().
   */
  private int selected = -1;

  public final ListItem appendItem(String pText, String pKey)
  {
    return addEntry(pText, pKey, -1, 0);
  }

  public final ListItem prependItem(String pText, String pKey)
  {
    ListItem item = new ListItem(this, pText, pKey, -1, 0);
    items.insertElementAt(item, 0);
    return item;
  }

  /** A row at the end in this colour (-1: the text colour) and FontUtil format. */
  public final ListItem addEntry(String pText, String pKey, int pColor, int pFormat)
  {
    ListItem item = new ListItem(this, pText, pKey, pColor, pFormat);
    items.addElement(item);
    return item;
  }

  /** The row keyed String.valueOf(pKey), or null. */
  public final ListItem getItem(int pKey)
  {
    // Only decimal keys can be found here; getItem(-1) matches the key "-1".
    String key = String.valueOf(pKey);
    for (int i = 0; i < items.size(); i++)
      if (key.equals(((ListItem)items.elementAt(i)).key)) return (ListItem)items.elementAt(i);
    return null;
  }

  /** Removes the row with this key, if there is one. */
  public final void removeItem(String pKey)
  {
    for (int i = 0; i < items.size(); i++)
      if (pKey.equals(((ListItem)items.elementAt(i)).key))
      {
        items.removeElementAt(i);
        // Re-clamps after the removal. With two rows and row 1 selected, removing a row selects
        // row 0. Removing the only row gives -1.
        select(selected);
        return;
      }
  }

  public final void clear()
  {
    items.removeAllElements();
    selected = -1;
  }

  /** The selected row, -1 when none. */
  public final int getSelectedIndex()
  {
    return selected;
  }

  /** Selects that row, the last one past the end, none for a negative index or an empty list. */
  public final void restoreSelection(String pIndex)
  {
    // A non-numeric string throws NumberFormatException.
    select(Integer.parseInt(pIndex));
  }

  private void select(int pIndex)
  {
    // With 2 rows, index 5 becomes 1. With no rows, it becomes -1 and so selects none.
    if (pIndex >= items.size()) pIndex = items.size() - 1;
    selected = (pIndex < 0) ? -1 : pIndex;
  }

  public final void refresh()
  {
    repaint();
  }

  protected final void keyPressed(int pKeyCode)
  {
    int action = getGameAction(pKeyCode);
    // No wrap at the ends. With no selection, UP does nothing and DOWN selects row 0.
    if ((action == UP) && (selected > 0)) {
      selected--;
    } else if ((action == DOWN) && (selected < items.size() - 1)) {
      selected++;
    }
    repaint();
  }

  /** The title, then each row: icon, text in its font and colour, details; the selected row on a bar. */
  protected final void paint(Graphics g)
  {
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    Font font = FontUtil.getFont(2);
    int y = 2;
    if (getTitle() != null)
    {
      g.setColor(Resources.textColor);
      g.setFont(font);
      g.drawString(getTitle(), 2, y, Graphics.TOP | Graphics.LEFT);
      y += font.getHeight() + 2;
    }
    for (int i = 0; i < items.size(); i++)
    {
      ListItem item = (ListItem)items.elementAt(i);
      font = FontUtil.getFont(item.format);
      int height = font.getHeight();
      // A row is as tall as the taller of its font and its icon.
      if (item.icon != null) height = Math.max(height, item.icon.getHeight());
      if (i == selected)
      {
        g.setColor(0xC0D0FF);
        g.fillRect(0, y, getWidth(), height);
      }
      int x = 2;
      if (item.icon != null) g.drawImage(item.icon, x, y, Graphics.TOP | Graphics.LEFT);
      // Text always starts at x 16, with or without an icon, so the rows' texts line up.
      x += 14;
      g.setColor(item.color);
      g.setFont(font);
      g.drawString(item.text, x, y, Graphics.TOP | Graphics.LEFT);
      if (item.details != null)
      {
        g.setColor(Resources.textColor);
        // Details go 4 px after the text, in the row's font but always in the text colour.
        g.drawString(item.details, x + font.stringWidth(item.text) + 4, y, Graphics.TOP | Graphics.LEFT);
      }
      y += height + 1;
    }
  }
}
