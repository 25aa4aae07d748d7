package unnamed;

/**
 * What the last FontUtil.wrap call recorded of its last line.
 */
public final class TextMetrics
{
  /**
   * Shared by every wrap call; read it straight after the wrap it describes.
   */
  static int suffixLength;

  /** How many characters at the end of the last line are not from the text: 1 after a "-". */
  public static final int getSuffixLength()
  {
    return suffixLength;
  }
}
