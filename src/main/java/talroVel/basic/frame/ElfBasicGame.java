/*
 * TouchTest counts refresh calls: one requestFlush followed by two flushes gives one refresh.
 */
package talroVel.basic.frame;

/**
 * The game that owns a TouchManager. refresh runs on the next flush after requestFlush.
 */
public abstract class ElfBasicGame {
    public abstract void refresh();
}
