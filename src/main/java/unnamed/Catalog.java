package unnamed;

import java.util.Hashtable;

/**
 * The names of the objects that entries belong to, by id, set by whoever learns them.
 */
public final class Catalog
{
  private static final Hashtable names = new Hashtable();

  /** The name for this id, or null when it is unknown. */
  public static final String getName(int pId)
  {
    return (String)names.get(new Integer(pId));
  }

  public static final void setName(int pId, String pName)
  {
    // A later name for the same id replaces the earlier one. Hashtable rejects a null name with
    // NullPointerException.
    names.put(new Integer(pId), pName);
  }
}
