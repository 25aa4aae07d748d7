package galaxy;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Utils
{
  /**
   * The fields of a key string, split at each space. An empty field stays, so "5  2" gives
   * {"5", "", "2"}.
   */
  public static final String[] split(String pText)
  {
    Vector tFields = new Vector();
    int start = 0;
    int end;
    while ((end = pText.indexOf(' ', start)) >= 0)
    {
      tFields.addElement(pText.substring(start, end));
      start = end + 1;
    }
    // The tail after the last space is always added, so "a " gives {"a", ""} and "" gives {""}.
    // The result is never empty.
    tFields.addElement(pText.substring(start));
    String[] result = new String[tFields.size()];
    tFields.copyInto(result);
    return result;
  }

  /**
   * A decimal field. A malformed or missing field throws NumberFormatException.
   */
  public static final int toInt(String pText)
  {
    return Integer.parseInt(pText);
  }

  /**
   * Whether the value is one of codes[from] to codes[to - 1]. A to of -1 means up to the end.
   */
  public static final boolean matches(int pValue, int[] pCodes, int pFrom, int pTo)
  {
    // pFrom is inclusive and pTo exclusive; indexes outside the array throw.
    if (pTo == -1) pTo = pCodes.length;
    for (int i = pFrom; i < pTo; i++)
      if (pCodes[i] == pValue) return true;
    return false;
  }

  /**
   * Draws the whole image turned by a Sprite transform.
   */
  public static final void drawTransformed(Graphics g, Image pImage, int x, int y, int pTransform, int pAnchor)
  {
    // The anchor applies to the transformed image, so a 90 degree turn swaps its width and height.
    g.drawRegion(pImage, 0, 0, pImage.getWidth(), pImage.getHeight(), pTransform, x, y, pAnchor);
  }
}
