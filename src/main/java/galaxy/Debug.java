package galaxy;

/**
 * Every line goes straight to System.out, with no level or filter.
 */
public final class Debug
{
  /** Prints the line on standard output. */
  public static final void sout(String pLine)
  {
    System.out.println(pLine);
  }
}
