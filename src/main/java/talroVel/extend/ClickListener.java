/*
 * Receives a button's tag on click; the button in TouchTest reports 7.
 */
package talroVel.extend;

public interface ClickListener {
    void onClick(int id);
}
