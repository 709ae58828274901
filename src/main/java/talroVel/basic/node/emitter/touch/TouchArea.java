/*
 * EmitterTest returns the same object from getTouch, so all particles share one area.
 */
package talroVel.basic.node.emitter.touch;

/**
 * Handed in by the emitter's caller. getTouch gives one particle its own area; reset readies it
 * for the particle's next life.
 */
public interface TouchArea {
	TouchArea getTouch();

	void reset();
}
