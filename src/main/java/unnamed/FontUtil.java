package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * One small system font a format: 0 plain, 2 bold, 3 italic, 4 bold (menu entries).
 */
public final class FontUtil
{
  /**
   * Any format not listed, including 1, gets the plain style.
   */
  static final Font getFont(int pFormat)
  {
    int style = Font.STYLE_PLAIN;
    if ((pFormat == 2) || (pFormat == 4)) {
      style = Font.STYLE_BOLD;
    } else if (pFormat == 3) {
      style = Font.STYLE_ITALIC;
    }
    return Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
  }

  public static final int stringWidth(String pText, int pFormat)
  {
    return getFont(pFormat).stringWidth(pText);
  }

  public static final int getLineHeight(int pFormat)
  {
    return getFont(pFormat).getHeight();
  }

  /**
   * Breaks the text into lines no wider than pWidth, each after a space that it keeps (a space may
   * hang past the width), so the lines joined give the text back. A word too wide for a line of its
   * own is cut where it stops fitting, and that line ends in "-". pMaxLines -1 sets no limit.
   * Returns null for an empty text or when not even one character fits.
   */
  public static final String[] wrap(String pText, int pWidth, int pMaxLines, int pFormat)
  {
    // Reset first, so an empty text leaves the suffix length at 0.
    TextMetrics.suffixLength = 0;
    if ((pText == null) || (pText.length() == 0)) return null;
    Font font = getFont(pFormat);
    Vector lines = new Vector();
    int start = 0;
    // Once pMaxLines lines exist, the rest of the text is dropped silently.
    while ((start < pText.length()) && ((pMaxLines == -1) || (lines.size() < pMaxLines)))
    {
      // i runs on while the characters fit; end is just after the last space passed
      int i = start;
      int end = start;
      while (i < pText.length())
      {
        char c = pText.charAt(i);
        // A space is never measured, so it cannot force a break and may hang past pWidth.
        if ((c != ' ') && (font.substringWidth(pText, start, i + 1 - start) > pWidth)) break;
        i++;
        if (c == ' ') end = i;
      }
      // Not even the first character fits. This returns null even when earlier lines were already
      // made.
      if (i == start) return null;
      // The last piece of the text ends a line even without a trailing space.
      if (i == pText.length()) end = i;
      String line;
      if (end > start) {
        line = pText.substring(start, end);
        TextMetrics.suffixLength = 0;
      } else {
        // cut the word so that it fits with its "-"
        end = i;
        // At least one character is kept even if it and its "-" are too wide. Otherwise the loop
        // would never advance. With the width of "aaaa-", "aaaaaaaaaa" gives "aaaa-", "aaaa-",
        // "aa".
        while ((end > start + 1) && (font.substringWidth(pText, start, end - start) + font.charWidth('-') > pWidth))
          end--;
        line = pText.substring(start, end) + "-";
        TextMetrics.suffixLength = 1;
      }
      lines.addElement(line);
      start = end;
    }
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }
}
