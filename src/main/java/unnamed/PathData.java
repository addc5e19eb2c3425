/*
 * Holds a named, numbered array of path nodes and replays them into an Android Path; the copy
 * constructor duplicates the node array through PathNode.copyOf.
 */
package unnamed;

import android.graphics.Path;

class PathData
{
   public
  PathData()
  {
  } 

   public
  PathData(PathData copy)
  {
    this.name = copy.name;
    this.id   = copy.id;

    this.children = PathNode.copyOf(copy.children);
  }

    public
  void
  toPath(Path output)
  {
    // Reset first so the output holds only this data's nodes; with null children it ends empty.
    output.reset();

    if (this.children != null)
    {
      PathNode.draw(this.children, output);
    }
  }

    public
  String
  getName()
  {
    return this.name;
  }

    public
  boolean
  isClipPath()
  {
    return false;
  }

    String 
  name;

    int
  id;

  protected
  PathNode []
  children = null;
}
