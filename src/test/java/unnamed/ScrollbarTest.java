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

  private static int pixel(Image pImage, int x, int y)
  {
    int[] pixel = new int[1];
    pImage.getRGB(pixel, 0, 1, x, y, 1, 1);
    return pixel[0] & 0xFFFFFF;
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

  @Test
  public void paintsArrowsTrackAndThumbWhereTheValuePutsIt()
  {
    // track 82 from y 9; thumb 49 (drawn 50 with its edge), 16 px into the track
    Image image = Image.createImage(20, 102);
    Graphics g = image.getGraphics();
    g.setClip(1, 2, 17, 97);
    bar(2, image).paint(g);
    assertEquals(1, g.getClipX());
    assertEquals(97, g.getClipHeight());
    assertEquals(Resources.scrollColor, pixel(image, 9, 0));
    assertEquals(Resources.scrollColor, pixel(image, 12, 91));
    assertEquals(WHITE, pixel(image, 12, 24));
    assertEquals(THUMB, pixel(image, 12, 25));
    assertEquals(THUMB, pixel(image, 12, 74));
    assertEquals(WHITE, pixel(image, 12, 75));

    image = Image.createImage(102, 20);
    bar(1, image);
    assertEquals(Resources.scrollColor, pixel(image, 2, 10));
    assertEquals(Resources.scrollColor, pixel(image, 95, 12));
    assertEquals(WHITE, pixel(image, 24, 12));
    assertEquals(THUMB, pixel(image, 25, 12));
    assertEquals(THUMB, pixel(image, 74, 12));
    assertEquals(WHITE, pixel(image, 75, 12));
  }

  @Test
  public void scrollsByTheScaledDeltaWithinTheRange()
  {
    bt bar = bar(2, Image.createImage(20, 102));
    bar.moveTo(0);
    assertEquals(1, bar.scrollBy(3, false));
    assertEquals(5, bar.getValue());
    assertEquals(-5, bar.getOffset());
    assertEquals(195, bar.getRange());
    bar.moveTo(900);
    assertEquals(200, bar.getValue());
    assertEquals(0, bar.scrollBy(3, false));
    bar.moveTo(-9);
    assertEquals(0, bar.getValue());
  }

  @Test
  public void anInactiveBarNeitherScrollsNorPaints()
  {
    Image image = Image.createImage(20, 102);
    bt bar = new bt();
    bar.setBounds(10, 0, 100);
    bar.setRange(500, 300);
    assertEquals(0, bar.scrollBy(3, false));
    bar.paint(image.getGraphics());
    assertEquals(WHITE, pixel(image, 9, 0));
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
      assertEquals(names[i], 2, count);
    }

    bt.staticSuperCleaningRoutine();
    Image image = Image.createImage(20, 102);
    bar(2, image);
    assertEquals(THUMB, pixel(image, 12, 25));
  }
}
