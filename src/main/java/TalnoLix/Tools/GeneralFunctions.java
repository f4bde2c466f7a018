/*
 * Blocks the calling thread for x milliseconds, silently ignoring any exception, including
 * interruption.
 */
package TalnoLix.Tools;

public class GeneralFunctions {
    
    public void WaitMil(int x){
        try{
            Thread.sleep(x);
	}
        catch(Exception e){
            
        }
    }

    
}
