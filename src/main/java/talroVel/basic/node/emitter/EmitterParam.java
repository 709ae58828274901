/*
 * TouchButton calls next once for each value slot, at creation and at each restart.
 */
package talroVel.basic.node.emitter;

/**
 * A source of values for a particle's life.
 */
public interface EmitterParam {
	float next();
}
