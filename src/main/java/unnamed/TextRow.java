package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One row of a text block: pieces of text placed left to right, each in its own font.
 */
public final class TextRow
{
  private int x;
  private int width;
  private int y;
  /**
   * The sum of the widths callers pass to addText. Nothing is measured here, so the remaining
   * width can go negative.
   */
  private int used;
  Vector texts = new Vector();
  private Vector fonts = new Vector();

  /** pX and pY are the row's offset in the block, pWidth its width in px. */
  public TextRow(int pX, int pWidth, int pY)
  {
    x = pX;
    width = pWidth;
    y = pY;
  }

  public final int getRemainingWidth()
  {
    return width - used;
  }

  /** Places a piece after the last one. pFormat is the caller's own and is not used here. */
  public final void addText(String pText, int pFontFormat, int pTextWidth, int pFormat)
  {
    texts.addElement(pText);
    fonts.addElement(FontUtil.getFont(pFontFormat));
    used += pTextWidth;
  }

  /** A highlighted row is drawn inverted: white text on a bar of the colour. */
  public final void paint(Graphics g, int pX, int pY, boolean pHighlighted, int pColor)
  {
    // The block's paint position plus the row's own offset within the block.
    int left = pX + x;
    int top = pY + y;
    g.setColor(pColor);
    if (pHighlighted)
    {
      int height = 0;
      for (int i = 0; i < fonts.size(); i++)
        height = Math.max(height, ((Font)fonts.elementAt(i)).getHeight());
      g.fillRect(left, top, width, height);
      // Text goes white over the bar.
      g.setColor(0xFFFFFF);
    }
    for (int i = 0; i < texts.size(); i++)
    {
      Font font = (Font)fonts.elementAt(i);
      String text = (String)texts.elementAt(i);
      g.setFont(font);
      g.drawString(text, left, top, Graphics.TOP | Graphics.LEFT);
      // Advances by the measured width, not by the width passed to addText.
      left += font.stringWidth(text);
    }
  }
}
