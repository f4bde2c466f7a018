/*
 * Wraps an OpenDialog window: open centers and shows it with an empty version text, and close
 * disposes it.
 */
package TalnoLix;

public class Dialog {

    private OpenDialog Open;

    public Dialog() 
    {
        Open=new OpenDialog();
    }
    
    public void open()
    {
        Open.setCenter();
        Open.setVisible(true);
        Open.SetVersion("");
    }
    
    public void close()
    {
        Open.Dispose();
    }

    
}
