// Stand-in for the platform's business event: its source is the id of the coordination verify bill.
package kd.bos.bec.model;

public class KDBizEvent {

    private String source;

    public String getSource() {
        return source;
    }
}
