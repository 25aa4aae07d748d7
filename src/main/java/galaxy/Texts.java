package galaxy;

/**
 * The texts that the screens show, by id.
 */
public final class Texts
{
  public static final int pendingRequests = 0;

  /**
   * Indexed by the constants above; an unknown id throws ArrayIndexOutOfBoundsException.
   */
  private static final String[] texts = {"Pending requests"};

  public static final String get(int pId)
  {
    return texts[pId];
  }
}
