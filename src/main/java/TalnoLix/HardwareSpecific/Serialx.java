package TalnoLix.HardwareSpecific;

import TalnoLix.Tools.GUIIntermidiate;

import com.pi4j.io.serial.Baud;
import com.pi4j.io.serial.DataBits;
import com.pi4j.io.serial.FlowControl;
import com.pi4j.io.serial.Parity;
import com.pi4j.io.serial.Serial;
import com.pi4j.io.serial.SerialConfig;
import com.pi4j.io.serial.SerialDataEvent;
import com.pi4j.io.serial.SerialDataEventListener;
import com.pi4j.io.serial.SerialFactory;
import com.pi4j.io.serial.StopBits;
import com.pi4j.util.CommandArgumentParser;
import com.pi4j.util.Console;

import java.io.IOException;

/**
* Background thread that handles sending and receiving data over the serial port.
*/
public class Serialx extends Thread{
	
	public static GUIIntermidiate gi = new GUIIntermidiate();
	
	public static SerialData SerData = new SerialData();
	
	
	
	public void run() {
		// Five empty strings make the args.length check below always true, so the parser always
		// runs over them.
		String[] args= {"","","","",""};
    	
    	
    	// create Pi4J console wrapper/helper
        // (This is a utility class to abstract some of the boilerplate catch-and-release code)
        final Console console = new Console();
        
        // print program title/header
        console.title("Talnolix", "Serial Communication");
        // Makes console.isRunning turn false on exit, which ends the send loop below.
        console.promptForExit();
        
        // create an instance of the serial communications class
        final Serial serial = SerialFactory.createInstance();
        
        // create and register the serial data listener
        serial.addListener(new SerialDataEventListener() {
            @Override
            public void dataReceived(SerialDataEvent event) {
                // store the received data and flag it as available
            	
            	try {
						// Overwrites InData, so data from an earlier event is lost if it has not
						// been read yet.
						SerData.InData=event.getAsciiString();
						SerData.DataAvailable=true;
					}
            	catch (Exception e) {
            		e.printStackTrace();
						SerData.DataAvailable=true;
            		}
            }
        });
        
        try {
        	SerialConfig config = new SerialConfig();
        	try{
        		
	            // An unknown enum name throws here; the error is printed and the port opens with
	            // whatever settings were already applied.
	            config.device(SerData.ComPort)
	                  .baud(Baud.valueOf("_" + SerData.BaudS))
	                  .dataBits(DataBits.valueOf("_" + SerData.DataBitsS))
	                  .parity(Parity.valueOf(SerData.ParityS))
	                  .stopBits(StopBits.valueOf("_" + SerData.StopBitsS))
	                  .flowControl(FlowControl.valueOf(SerData.FlowControlS));
        	}
        	catch(Exception e){
        		
        		System.out.println("Error!!"+e);
        	}
        	// parse optional command argument options to override the default serial settings.
        	
	        if (args.length > 0) {
	            config = CommandArgumentParser.getSerialConfig(config, args);
	     
	        }

	        // display connection details
	        console.box(" Connecting to: " + config.toString(),
	                    "");
        	

        	
            // open the configured serial port
        	
            serial.open(config);
            
            // continuous loop to keep the program running until the user terminates the program
            while(console.isRunning())
            {
            	try
            	{
            	
                //time to send a message
                if(SerialData.newOutData){
                    // The flag is cleared before the write, so a message posted while it runs is
                    // sent on the next pass.
                    SerialData.newOutData=false;
            		serial.write(SerialData.OutData);
            	}
            	//close the port when serial is inactive or the run has stopped
            	if((!SerialData.ActiveSerial)||(!gi.StartRun)){
            		// The port is closed and this thread ends; the serial open step starts a new one.
            		if(serial.isOpen()){
            			serial.close();
            		}
            		break;
            	}
            } catch(IllegalStateException ex){
                ex.printStackTrace();
            }
            	//sleep so it doesnt loop as fast
            	try {
					// The 10 ms pause sets how often outgoing data is checked for.
					Thread.sleep(10);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        
        }
        catch(IOException ex) {
            console.println(" ==>> SERIAL SETUP FAILED : " + ex.getMessage());
        }
        
    }
}
