package unnamed;

/**
 * A pending request. setState also stamps the time, from which bq expires it.
 */
public final class Request
{
  private int id;
  private String title;
  private int state;
  private long time;

  /**
   * State starts at 0 and time at 0 until setState is called.
   */
  public Request(int pId, String pTitle)
  {
    id = pId;
    title = pTitle;
  }

  public final int getId()
  {
    return id;
  }

  public final String getTitle()
  {
    return title;
  }

  public final int getState()
  {
    return state;
  }

  public final void setState(int pState)
  {
    state = pState;
    // setState is the only place the time changes.
    time = System.currentTimeMillis();
  }

  public final long getTime()
  {
    return time;
  }
}
