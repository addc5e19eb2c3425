package unnamed;

/**
 * A drawn (filled or stroked) path of a vector group, as opposed to a clip path (VectorPath).
 */
class FullPath extends PathData {

    public FullPath() {
    }

    public FullPath(FullPath copy) {
        super(copy);
    }
}
