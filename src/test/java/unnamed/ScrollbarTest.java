/*
 * Paints bt bars into blank images and checks track, arrow and thumb pixels. It also checks value
 * clamping, the inactive case and the MultiME hooks of bq, br, bs and bt. THUMB is the thumb
 * colour the pixel checks expect.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import galaxy.Resources;
import galaxy.bq;
import galaxy.br;
import galaxy.bs;
import galaxy.bt;
import multime.MultiME;

public class ScrollbarTest
{
  private static final int WHITE = 0xFFFFFF;
  private static final int THUMB = 0xA0A0A0;

  @Before
  public void setUp()
  {
    Device.start();
  }

  /** A bar at 10 px from the edge, 100 px long, showing 300 of 500 at value 100. */
  private static bt bar(int pOrientation, Image pImage)
  {
    bt bar = new bt(pOrientation);
    if (pOrientation == 2) {
      bar.setBounds(10, 0, 100);
    } else {
      bar.setBounds(0, 10, 100);
    }
    bar.setRange(300, 500);
    bar.moveTo(100);
    bar.paint(pImage.getGraphics());
    return bar;
  }

  /** The thumb covers 25 to 74 along the bar, 12 px across it. */
  private static void assertThumb(Image pImage, boolean pVertical)
  {
    int[] along = {24, 25, 74, 75};
    int[] colors = {WHITE, THUMB, THUMB, WHITE};
    for (int i = 0; i < along.length; i++)
      assertEquals(colors[i], pVertical ? Device.pixel(pImage, 12, along[i]) : Device.pixel(pImage, along[i], 12));
  }

  @Test
  public void paintsArrowsTrackAndThumbWhereTheValuePutsIt()
  {
    // track 82 from y 9; thumb 49 (drawn 50 with its edge), 16 px into the track
    Image image = Image.createImage(20, 102);
    Graphics g = image.getGraphics();
    // The clip is set before painting so the test can check afterwards that paint leaves it as the
    // caller set it.
    g.setClip(1, 2, 17, 97);
    bar(2, image).paint(g);
    assertEquals(1, g.getClipX());
    assertEquals(97, g.getClipHeight());
    // The pixel at (9, 0) lies just before the bar's x of 10.
    assertEquals(Resources.scrollColor, Device.pixel(image, 9, 0));
    assertEquals(Resources.scrollColor, Device.pixel(image, 12, 91));
    assertThumb(image, true);

    image = Image.createImage(102, 20);
    bar(1, image);
    assertEquals(Resources.scrollColor, Device.pixel(image, 2, 10));
    assertEquals(Resources.scrollColor, Device.pixel(image, 95, 12));
    assertThumb(image, false);
  }

  @Test
  public void scrollsByTheScaledDeltaWithinTheRange()
  {
    bt bar = bar(2, Image.createImage(20, 102));
    bar.moveTo(0);
    // A scroll of 3 from value 0 reports 1 and lands on 5, with the offset being the negated
    // value.
    assertEquals(1, bar.scrollBy(3, false));
    assertEquals(5, bar.getValue());
    assertEquals(-5, bar.getOffset());
    assertEquals(195, bar.getRange());
    bar.moveTo(900);
    // 900 is clamped to 200, which is 500 total minus 300 shown.
    assertEquals(200, bar.getValue());
    assertEquals(0, bar.scrollBy(3, false));
    // A negative value is clamped to 0.
    bar.moveTo(-9);
    assertEquals(0, bar.getValue());
  }

  @Test
  public void anInactiveBarNeitherScrollsNorPaints()
  {
    Image image = Image.createImage(20, 102);
    bt bar = new bt();
    bar.setBounds(10, 0, 100);
    // More shown (500) than there is in total (300) leaves the bar inactive.
    bar.setRange(500, 300);
    assertEquals(0, bar.scrollBy(3, false));
    bar.moveTo(0);
    assertEquals(0, bar.getOffset());
    bar.paint(image.getGraphics());
    // A new mutable image starts white, so white here means paint drew nothing.
    assertEquals(WHITE, Device.pixel(image, 9, 0));
  }

  @Test
  public void multiMeHooksRecordTheClassesAndCleaningReloadsImages()
  {
    bq.staticClinitSuperClone();
    br.staticClinitSuperClone();
    bs.staticClinitSuperClone();
    bt.staticClinitSuperClone();
    String[] names = {"galaxy.bq", "galaxy.br", "galaxy.bs", "galaxy.bt"};
    for (int i = 0; i < names.length; i++)
    {
      int count = 0;
      for (int j = 0; j < MultiME.loaded.size(); j++)
        if (names[i].equals(MultiME.loaded.elementAt(j))) count++;
      // The test expects each class name to appear exactly twice in MultiME.loaded.
      assertEquals(names[i], 2, count);
    }

    bt.staticSuperCleaningRoutine();
    Image image = Image.createImage(20, 102);
    bar(2, image);
    // The same thumb pixels as before the cleaning show that the bar still paints correctly
    // afterwards.
    assertThumb(image, true);
  }
}
