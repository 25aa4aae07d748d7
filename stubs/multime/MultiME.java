/*
 * Stand-in for MultiME, the outside tool that runs several MIDlets in one VM. No registry serves it,
 * so this keeps only what the project calls: the names of the classes that say they were loaded.
 */
package multime;

import java.util.Vector;

public final class MultiME
{
  /** The class names, in the order given. */
  public static final Vector loaded = new Vector();

  public static final void classLoaded(String pName)
  {
    loaded.addElement(pName);
  }
}
