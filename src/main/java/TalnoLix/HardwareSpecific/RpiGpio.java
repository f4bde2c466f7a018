/*
 * Drives Raspberry Pi GPIO pins through Pi4J, addressing each pin by its number given as a string
 * from "0" to "31". Each of the four pin actions gets the controller from GpioFactory and calls
 * get to provision the pin as a digital output. It then does one thing (set a level, a one-second
 * pulse, a toggle or a read) and, in a finally block, unprovisions the pin and shuts the
 * controller down. getI maps channels to input pins the same way, and Servo drives a fixed PWM pin
 * through two settings.
 */
package TalnoLix.HardwareSpecific;

import com.pi4j.io.gpio.GpioController;
import com.pi4j.io.gpio.GpioFactory;
import com.pi4j.io.gpio.GpioPinDigitalInput;
import com.pi4j.io.gpio.GpioPinDigitalOutput;
import com.pi4j.io.gpio.GpioPinPwmOutput;
import com.pi4j.io.gpio.Pin;
import com.pi4j.io.gpio.PinState;
import com.pi4j.io.gpio.RaspiPin;

public class RpiGpio {
	
	//Set GPIO Status to Off or On
	public void SetStatusGPIO(String Channel,boolean Setbool)throws Exception{
		// The controller is fetched again on each call because the finally block shuts it down at
		// the end of every call, so no controller is held between calls.
		final GpioController gpio = GpioFactory.getInstance();
        final GpioPinDigitalOutput pin;
        // Provisioning happens before the try: if get throws for an unknown channel such as "32",
        // nothing has been provisioned here and the exception goes straight to the caller without
        // running the cleanup.
        pin=get(Channel);
        try
        {
        // Setbool picks the level, true for HIGH and false for LOW, and it is written once before
        // the pin is released below.
        gpio.setState(Setbool ? PinState.HIGH : PinState.LOW, pin);
        }
        finally
        {        

        // remove and deallocate the GPIO pin from the controller 
        if (pin != null) {
            // Unprovisioning releases the pin from the controller so a later call can provision
            // the same channel again instead of finding it already provisioned.
            gpio.unprovisionPin(pin);
        }
        
        // This ends the call's use of GPIO; the next method call starts over from
        // GpioFactory.getInstance().
        gpio.shutdown();
        }

	}
	
	//Pulse an Active GPIO
	public void SetStatusPulseGPIO(String Channel,boolean Setbool)throws Exception{
		final GpioController gpio = GpioFactory.getInstance();
        final GpioPinDigitalOutput pin;
        pin=get(Channel);
        try
        {
        // Drives the pin HIGH for 1000 ms; the true argument makes the call block until the pulse
        // ends, so the finally block does not release the pin mid-pulse.
        pin.pulse(1000,true);
        }
        finally
        {        
        	if (pin != null) {
        		gpio.unprovisionPin(pin);
        	}
        	gpio.shutdown();
        }

	}
	
	//Invert GPIO
	public void SetInvertGPIO(String Channel)throws Exception{
		final GpioController gpio = GpioFactory.getInstance();
        final GpioPinDigitalOutput pin;
        pin=get(Channel);
        try
        {
        // toggle flips whatever level the pin has, HIGH to LOW or LOW to HIGH, so the caller does
        // not need to know the current state.
        pin.toggle();
        }
        finally
        {        
        	if (pin != null) {
        		gpio.unprovisionPin(pin);
        	}
        	gpio.shutdown();
        }

	}
	
	//Get Status of GPIO
	public String GetOutputGPIORPiStatus(String Channel)throws Exception{
		final GpioController gpio = GpioFactory.getInstance();
        final GpioPinDigitalOutput pin;
        // The pin is provisioned as an output, as the set, pulse and invert steps leave it, so
        // reading it keeps the level it drives.
        pin=get(Channel);
        String status;
        try
        {
        // The result is the text "TRUE" for a HIGH pin and "FALSE" for a LOW pin rather than a
        // boolean, so callers compare strings.
        if(pin.isHigh()){
        	status="TRUE";
        }
        else{
        	status="FALSE";
        }
        }
        finally
        {        
        	if (pin != null) {
        		gpio.unprovisionPin(pin);
        	}
        	gpio.shutdown();
        }
		return status;
	}
	
	//Get PI GPIO Pin Object
	public GpioPinDigitalOutput get (String Channel)throws Exception{
		// get only provisions and returns the pin; releasing it is left to the caller, which is
		// why each action above unprovisions it in its own finally block.
		GpioController gpio = GpioFactory.getInstance();
		GpioPinDigitalOutput pin;
		
		// Channel must match exactly: "7" yields RaspiPin.GPIO_07, while "07", " 7" or "32" fall
		// through to the exception, and a null Channel throws a NullPointerException at this first
		// equals call.
		if(Channel.equals("0")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_00);
		}
		else if(Channel.equals("1")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_01);}
		else if(Channel.equals("2")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_02);}
		else if(Channel.equals("3")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_03);}
		else if(Channel.equals("4")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_04);}
		else if(Channel.equals("5")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_05);}
		else if(Channel.equals("6")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_06);}
		else if(Channel.equals("7")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_07);}
		else if(Channel.equals("8")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_08);}
		else if(Channel.equals("9")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_09);}
		else if(Channel.equals("10")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_10);}
		else if(Channel.equals("11")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_11);}
		else if(Channel.equals("12")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_12);}
		else if(Channel.equals("13")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_13);}
		else if(Channel.equals("14")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_14);}
		else if(Channel.equals("15")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_15);}
		else if(Channel.equals("16")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_16);}
		else if(Channel.equals("17")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_17);}
		else if(Channel.equals("18")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_18);}
		else if(Channel.equals("19")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_19);}
		else if(Channel.equals("20")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_20);}
		else if(Channel.equals("21")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_21);}
		else if(Channel.equals("22")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_22);}
		else if(Channel.equals("23")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_23);}
		else if(Channel.equals("24")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_24);}
		else if(Channel.equals("25")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_25);}
		else if(Channel.equals("26")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_26);}
		else if(Channel.equals("27")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_27);}
		else if(Channel.equals("28")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_28);}
		else if(Channel.equals("29")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_29);}
		else if(Channel.equals("30")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_30);}
		else if(Channel.equals("31")){
			pin=gpio.provisionDigitalOutputPin(RaspiPin.GPIO_31);}
		else{
			// The caller receives a plain Exception whose message names the accepted range 0-31.
			throw new Exception("GPIO doesnt exist 0-31");
		}

		
		return pin;


	}
	
	//Get PI GPI Pin Object
		public GpioPinDigitalInput getI (String Channel)throws Exception{
			// Same exact string-to-pin mapping as get, but each pin is provisioned as a digital
			// input; none of the four actions call it, and releasing the pin is left to the
			// caller.
			GpioController gpio = GpioFactory.getInstance();
			GpioPinDigitalInput pin;
			
			if(Channel.equals("0")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_00);
			}
			else if(Channel.equals("1")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_01);}
			else if(Channel.equals("2")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_02);}
			else if(Channel.equals("3")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_03);}
			else if(Channel.equals("4")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_04);}
			else if(Channel.equals("5")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_05);}
			else if(Channel.equals("6")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_06);}
			else if(Channel.equals("7")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_07);}
			else if(Channel.equals("8")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_08);}
			else if(Channel.equals("9")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_09);}
			else if(Channel.equals("10")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_10);}
			else if(Channel.equals("11")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_11);}
			else if(Channel.equals("12")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_12);}
			else if(Channel.equals("13")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_13);}
			else if(Channel.equals("14")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_14);}
			else if(Channel.equals("15")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_15);}
			else if(Channel.equals("16")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_16);}
			else if(Channel.equals("17")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_17);}
			else if(Channel.equals("18")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_18);}
			else if(Channel.equals("19")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_19);}
			else if(Channel.equals("20")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_20);}
			else if(Channel.equals("21")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_21);}
			else if(Channel.equals("22")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_22);}
			else if(Channel.equals("23")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_23);}
			else if(Channel.equals("24")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_24);}
			else if(Channel.equals("25")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_25);}
			else if(Channel.equals("26")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_26);}
			else if(Channel.equals("27")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_27);}
			else if(Channel.equals("28")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_28);}
			else if(Channel.equals("29")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_29);}
			else if(Channel.equals("30")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_30);}
			else if(Channel.equals("31")){
				pin=gpio.provisionDigitalInputPin(RaspiPin.GPIO_31);}
			else{
				throw new Exception("GPIO doesnt exist 0-31");
			}

			
			return pin;


		}
		
		public void Servo() throws Exception{
			final GpioController gpio = GpioFactory.getInstance();

	        // provision PWM output pin
	        final Pin servoPin = RaspiPin.GPIO_18;
	        // The pin is fixed at GPIO_18 and provisioned as a PWM output directly, not through
	        // get, so no channel argument applies.
	        final GpioPinPwmOutput pwmPin = gpio.provisionPwmOutputPin(servoPin);
	        
	        System.out.println("Moving to 0 degrees...");
	        // These two setPwm values are the settings that the printed messages label as 0 and 90
	        // degrees.
	        pwmPin.setPwm(5);
	        
	        // Holds the first setting for two seconds before the second is written; an
	        // interruption leaves the method through its thrown exception.
	        Thread.sleep(2000);
	        
	        System.out.println("Moving to 90 degrees...");
	        pwmPin.setPwm(10);
		}

}
