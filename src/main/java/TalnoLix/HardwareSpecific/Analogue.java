/*
 * Reads and writes the board's analogue value by running an external command through Runtime.exec
 * and judging its text output. A read returns the last line of standard output, and only if it
 * parses as an integer. A write first rounds its input to a whole number. Any line on standard
 * error becomes an Exception carrying that line.
 */
package TalnoLix.HardwareSpecific;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Analogue {

    public String ReadAnalogueInput(String Channel) throws Exception
        {
            String SetVal = "";
            String command = "megaio 0 aread "+Channel;

            Process proc = Runtime.getRuntime().exec(command);

            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            // read the output from the command
            String s = null;
            // Each line is echoed with a "w" prefix and overwrites SetVal, so only the last line
            // counts; with no output SetVal stays empty and the parse below throws.
            while ((s = stdInput.readLine()) != null) {System.out.println("w" + s); SetVal = s;}           
            
            if ((s = stdError.readLine()) != null) throw new Exception("IOError: "+ s);

            try
                {
                    Integer.parseInt(SetVal);
                }

            catch (Exception e)
                {
                    throw new Exception("IOError: "+ SetVal);
                }
            return SetVal;
        }

    public void WriteAnalogueOutput(String SetVal)throws Exception
        {

            try // Test to see if the number is a pure integer, everything else is mapped to a pure integer value
                {
                    // Math.round turns "2.6" into "3", "2.5" into "3" and "-2.5" into "-2".
                    SetVal= Integer.toString((int)Math.round(Double.parseDouble(SetVal)));
                }

            catch (Exception e)
                {
                    throw new Exception("IOError: " + SetVal + " Is not a numeric value ");
                }

            String command = "megaio 0 awrite "+SetVal;
            Process proc = Runtime.getRuntime().exec(command);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
            String s = null;

            // A write is expected to print nothing, so any standard output line is an error,
            // checked before standard error.
            if ((s = stdInput.readLine()) != null) throw new Exception("IOError: "+ s);
            if ((s = stdError.readLine()) != null) throw new Exception("IOError: "+ s);
        }
}
