/*
 * Switches, flips and reads relay channels on the board by running an external command through
 * Runtime.exec. A read keeps the last line of standard output and accepts only "1" or "0". A flip
 * reads first and then writes the opposite value, so its two commands run in that order. Any
 * standard error line becomes an Exception.
 */
package TalnoLix.HardwareSpecific;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Output {
    public void SetStatusRelay(String Channel, boolean Setbool) throws Exception
        {
            String Status = "";

            // true maps to the word "on" in the command and false to "off".
            if (Setbool){Status = "on";}
            else{Status = "off";}

            String command = "megaio 0 rwrite "+ Channel + " " + Status;
            Process proc = Runtime.getRuntime().exec(command);

            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            String s = null;
            // Each readLine blocks until the process prints or closes the stream. Any line at all
            // counts as an error, so waitFor is reached only when both streams ended silent.
            if ((s = stdInput.readLine()) != null) throw new Exception("IOError: "+ s);
            if ((s = stdError.readLine()) != null) throw new Exception("IOError: "+ s);
            proc.waitFor();
        }

    //***************************************************************
    public void SetInvertRelay(String Channel) throws Exception
        {
            String SetVal = "";

            String command = "megaio 0 rread "+Channel;
            Process proc = Runtime.getRuntime().exec(command);
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            // read the output from the command
            String s = null;
            while ((s = stdInput.readLine()) != null) {System.out.println("w" + s); SetVal = s;}
            if ((s = stdError.readLine()) != null) throw new Exception("IOError: "+ s);

            // For example, a read of "1" writes "0". Any other value, including no output at all,
            // throws before the write command runs.
            if (SetVal.equals("1")) SetVal = "0";
            else if(SetVal.equals("0")) SetVal = "1";
            else throw new Exception("IOError: "+ SetVal);

            command = "megaio 0 rwrite "+ Channel + " " + SetVal;
            proc = Runtime.getRuntime().exec(command);
            stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            // After the write only standard error is checked; its standard output is not read.
            if ((s = stdError.readLine()) != null) throw new Exception("IOError: "+ s);
        }

    //**********************************************************************************************************
    public String GetOutputRelayRPiStatus(String Channel) throws Exception
        {
            String SetVal = "";
            String command = "megaio 0 rread "+Channel;

            Process proc = Runtime.getRuntime().exec(command);

            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

            // read the output from the command
            String s = null;
            while ((s = stdInput.readLine()) != null) {System.out.println("w" + s); SetVal = s;}       

            if ((s = stdError.readLine()) != null) throw new Exception("IOError: "+ s);

            if (SetVal.equals("1")|| SetVal.equals("0")) return SetVal;
            else throw new Exception("IOError: "+ SetVal);
        }
}
