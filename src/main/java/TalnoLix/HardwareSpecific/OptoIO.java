package TalnoLix.HardwareSpecific;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads an opto input by running an external command and parsing what it prints.
 */
public class OptoIO {

    public String ReadOptoInput(String Channel) throws Exception
        {
            String SetVal = "";
            String command = "megaio 0 optread "+Channel;

            Process proc = Runtime.getRuntime().exec(command);

            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            String s = null;
            // Only the last line of standard output is kept.
            while ((s = stdInput.readLine()) != null) {SetVal = s;}

            // Any line on standard error fails the read, even if a value was printed.
            if ((s = stdError.readLine()) != null) throw new Exception("IOError: "+ s);

            // Only "0" or "1" is accepted. Empty output also throws.
            if (SetVal.equals("1")|| SetVal.equals("0")) return SetVal;
            else throw new Exception("IOError: "+ SetVal);
        }
}
