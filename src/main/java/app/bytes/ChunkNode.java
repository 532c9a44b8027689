/*
 * Abstract node in a chain linked by parent references, whose subclasses write bytes into a
 * StoreHolder. next and nextLinked build a child of one of two concrete node types with this node
 * as its parent.
 */
package app.bytes;

import app.store.StoreHolder;

public abstract class ChunkNode {
    public final ChunkNode parent;

    public abstract void write(StoreHolder storeHolder, byte[] bytes);

    // 没有父节点的根节点
    public static final ChunkNode ROOT = new ApiResponse(null, 0, 0);

    public ChunkNode(ChunkNode parent) {
        this.parent = parent;
    }

    public final ChunkNode next(int i, int i2) {
        return new ApiResponse(this, i, i2);
    }

    public final ChunkNode nextLinked(int i, int i2) {
        return new LinkedChunkNode(this, i, i2);
    }

    public final ChunkNode getParent() {
        return this.parent;
    }
}
