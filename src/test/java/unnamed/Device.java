package unnamed;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** Starts MicroEmulator's headless device once, so that Image, Font and Canvas work. */
final class Device
{
  private static boolean started;

  static synchronized void start()
  {
    // Synchronized so the headless device starts only once per JVM, even across test classes.
    if (!started) Headless.main(new String[0]);
    started = true;
  }

  /** The texts of the list's rows, in order. */
  static String rows(ItemList pList)
  {
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < pList.items.size(); i++)
      text.append(i > 0 ? "," : "").append(((ListItem)pList.items.elementAt(i)).text);
    return text.toString();
  }

  static int pixel(Image pImage, int x, int y)
  {
    int[] pixel = new int[1];
    pImage.getRGB(pixel, 0, 1, x, y, 1, 1);
    // The mask drops alpha, so comparisons use RGB only.
    return pixel[0] & 0xFFFFFF;
  }

  /** Icons are plain frames, so one pixel tells them apart. */
  static int shade(Image pIcon)
  {
    return pixel(pIcon, 0, 0);
  }
}
