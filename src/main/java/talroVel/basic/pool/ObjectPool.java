/*
 * Stack-based free list of Poolable objects. Objects made by the factory put themselves on the
 * stack as they are built, through their constructors or through create(). Because of this,
 * prefill stocks the pool just by calling create() repeatedly, and obtain removes such a fresh
 * object again when the stack runs dry. count goes down on each obtain and up on each release.
 */
package talroVel.basic.pool;

import talroVel.basic.collections.ObjectStack;

public final class ObjectPool implements Recycler {
    private final ObjectStack stack;
    private ObjectFactory factory;
    private int count;

    public ObjectPool() {
        count = 0;
        stack = new ObjectStack();
    }

    public final Poolable obtain() {
        --count;
        Poolable obj = (Poolable) stack.pop();
        // A null pop means the stack is empty; factory is set only by prefill, so prefill must run
        // before this path is reached.
        if (obj == null) {
            obj = factory.create();
            // 新建对象在构造时已放回池中，这里将其取出
            stack.drop();
        }
        return obj;
    }

    @Override
    public final void release(Poolable obj) {
        ++count;
        stack.push(obj);
    }

    public final void prefill(ObjectFactory factory, int size) {
        // Clearing first discards anything constructors pushed earlier, such as the RingList guard
        // nodes, and the count they added.
        stack.clear();
        count = 0;
        this.factory = factory;
        // For factories whose objects register themselves, prefill(factory, 16) leaves 16 objects
        // on the stack and count at 16.
        for (int i = 0; i < size; ++i) {
            this.factory.create();
        }
    }

    public final int size() {
        return count;
    }
}
