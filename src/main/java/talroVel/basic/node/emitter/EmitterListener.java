/*
 * A marker interface that declares no methods.
 */
package talroVel.basic.node.emitter;

public interface EmitterListener {
}
