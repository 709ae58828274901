/*
 * Sprite.recycle calls onFinish on each registered callback before any pool release.
 */
package talroVel.basic.node;

public interface NodeCallback {
    void onFinish(ElfBasicNode n);
}
