/*
 * Checks that bs flows two texts in different formats into TextRows, keeps every character, and
 * paints and highlights them. It also traces FontUtil.wrap through fitting, line limits, cut
 * words, the recorded suffix length and the null cases.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import galaxy.Resources;
import galaxy.bs;

public class TextBlockTest
{
  private static final String FIRST = "The quick brown fox jumps over the lazy dog while seven small birds "
    + "sing softly near an old stone wall. ";
  private static final String SECOND = "Then Pneumonoultramicroscopicsilicovolcanoconiosis ends it.";

  @Before
  public void setUp()
  {
    Device.start();
  }

  private static Vector rows(bs pBlock) throws Exception
  {
    // rows is private in bs, so the test reaches it through reflection.
    Field field = bs.class.getDeclaredField("rows");
    field.setAccessible(true);
    return (Vector)field.get(pBlock);
  }

  @Test
  public void flowsTextsOnInRowsAndPaintsThem() throws Exception
  {
    bs block = new bs(120);
    block.setText(FIRST, 0);
    Vector rows = rows(block);
    int firstRows = rows.size();
    assertTrue(((TextRow)rows.lastElement()).getRemainingWidth() >= 15);
    block.setText(SECOND, 2);
    // SECOND begins as a second piece on the last row of FIRST.
    assertEquals(2, ((TextRow)rows.elementAt(firstRows - 1)).texts.size());

    // the text comes back whole once each cut's "-" is dropped
    StringBuffer text = new StringBuffer();
    int cuts = 0;
    for (int i = 0; i < rows.size(); i++)
    {
      Vector pieces = ((TextRow)rows.elementAt(i)).texts;
      for (int j = 0; j < pieces.size(); j++)
      {
        String piece = (String)pieces.elementAt(j);
        if (piece.endsWith("-")) {
          piece = piece.substring(0, piece.length() - 1);
          cuts++;
        }
        text.append(piece);
      }
    }
    assertEquals(FIRST + SECOND, text.toString());
    assertTrue(cuts > 0);
    // The expected height is the number of rows times the plain line height, plus 2.
    assertEquals(rows.size() * FontUtil.getLineHeight(0) + 2, block.getHeight());

    Image image = Image.createImage(120, block.getHeight());
    Graphics g = image.getGraphics();
    block.paint(g, 0, 0);
    // Before show, the far-right top pixel stays white; after show it turns to the text colour,
    // and it is white again after hide.
    assertEquals(0xFFFFFF, Device.pixel(image, 119, 1));
    boolean inked = false;
    for (int x = 0; x < 40; x++)
      inked |= Device.pixel(image, x, 5) == Resources.textColor;
    assertTrue(inked);
    block.show();
    block.paint(g, 0, 0);
    assertEquals(Resources.textColor, Device.pixel(image, 119, 1));
    block.hide();
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, 120, block.getHeight());
    block.paint(g, 0, 0);
    assertEquals(0xFFFFFF, Device.pixel(image, 119, 1));
  }

  @Test
  public void wrapBreaksAfterSpacesAndCutsLongWords()
  {
    int width = FontUtil.stringWidth("aa bb", 0);
    // Spaces are not measured, so the space after "bb" joins the first line and "cc" goes to the
    // second; wrap gives "aa bb " then "cc".
    assertArrayEquals(new String[] {"aa bb ", "cc"}, FontUtil.wrap("aa bb cc", width, -1, 0));
    assertEquals(0, TextMetrics.getSuffixLength());
    assertArrayEquals(new String[] {"aa bb "}, FontUtil.wrap("aa bb cc", width, 1, 0));

    width = FontUtil.stringWidth("aaaa", 0) + FontUtil.stringWidth("-", 0);
    // With no space, the word is cut: i stops where the width is exceeded, then end backs off
    // until "aaaa" plus "-" fits.
    assertArrayEquals(new String[] {"aaaa-"}, FontUtil.wrap("aaaaaaaaaa", width, 1, 0));
    assertEquals(1, TextMetrics.getSuffixLength());
    // Ten letters make lines of 4, 4 and 2; the last line reaches the end uncut, so the suffix
    // length returns to 0.
    assertArrayEquals(new String[] {"aaaa-", "aaaa-", "aa"}, FontUtil.wrap("aaaaaaaaaa", width, -1, 0));
    assertEquals(0, TextMetrics.getSuffixLength());

    assertNull(FontUtil.wrap("", 100, -1, 0));
    // Not even one character fits in 1 px, so i stays at start and wrap returns null.
    assertNull(FontUtil.wrap("aa", 1, -1, 0));
  }
}
