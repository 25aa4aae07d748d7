package unnamed;

import javax.microedition.lcdui.Image;

import galaxy.Resources;

/**
 * A row of an ItemList: its text, key, colour, font format, icon, details and the data behind it.
 */
public final class ListItem
{
  ItemList list;
  String text;
  String key;
  int color;
  int format;
  Image icon;
  String details;
  Object data;

  /** A colour of -1 is the text colour. */
  ListItem(ItemList pList, String pText, String pKey, int pColor, int pFormat)
  {
    list = pList;
    text = pText;
    key = pKey;
    // -1 is replaced here, so color always holds an RGB value.
    color = (pColor == -1) ? Resources.textColor : pColor;
    format = pFormat;
  }

  public final void setIcon(Image pIcon)
  {
    icon = pIcon;
  }

  /** The icon of this level. */
  public final void setIcon(int pLevel)
  {
    // The level is a frame number of the icon strip; an unknown frame throws.
    icon = Resources.getIcon(pLevel);
  }

  public final void setData(Object pData)
  {
    data = pData;
  }

  /** Shown after the text. */
  public final void setDetails(String pDetails)
  {
    details = pDetails;
  }

  /** Takes the row out of its list, which repaints. */
  public final void close()
  {
    // Removal goes by key, so with duplicate keys the first row carrying this key goes, which may
    // not be this one.
    list.removeItem(key);
    list.refresh();
  }
}
