/*
 * Moves short messages and files between this program and other machines and devices: a one-line
 * TCP exchange, a host reachability check through the system ping command, FTP upload, download,
 * directory creation and deletion, mail with an optional attachment, a raw TCP file transfer, and
 * reads and writes on I2C bus 1. Each network method opens its own connection or process for a
 * single exchange, so calls need no set order. The one exception is that a TCP receiver (Server or
 * RecieveFile) must already be listening before the matching sender (Client or SendFile) connects.
 * The helper in the File field builds local paths for mail attachments and TCP file transfers.
 */
package TalnoLix;

import com.pi4j.io.i2c.I2CBus;
import com.pi4j.io.i2c.I2CDevice;
import com.pi4j.io.i2c.I2CFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.MultiPartEmail;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class Communication {

	/**
	 * These static fields are shared by every Communication instance and reassigned on each Server
	 * call. They hold the listener, the accepted connection and its readers only for the length of
	 * that call.
	 */
	private static ServerSocket serverSocket; 
	private static Socket clientSocket; 
	private static InputStreamReader inputStreamReader; 
	private static BufferedReader bufferedReader; 
	/**
	 * Holds the line most recently read by Server; being static, it keeps that value between
	 * calls.
	 */
	private static String message; 
	private PrintWriter printwriter;
	/**
	 * Inside expressions this field hides the java.io.File type, so File.OSFS() and File.CorOS()
	 * call the helper while new File(...) still builds a java.io.File. OSFS is placed between
	 * directory and file name, and CorOS is applied to the joined path.
	 */
	public FileManipulator File = new FileManipulator();
	
	/**
	 * Binds the port, waits up to timeOut milliseconds for one connection (0 waits without limit),
	 * reads one line and closes everything before returning it. The result is null if the peer
	 * closes without sending a line. A timeout and any other failure both reach the caller as
	 * SocketTimeoutException.
	 */
	public String Server(int port, int timeOut) throws Exception
	{
		
		serverSocket = new ServerSocket(port); 
				try { 
						// The timeout must be set before accept, because it is what bounds
						// accept's wait.
						serverSocket.setSoTimeout(timeOut);
						clientSocket = serverSocket.accept(); 
						inputStreamReader = new InputStreamReader(clientSocket.getInputStream());
				        bufferedReader = new BufferedReader(inputStreamReader); 
				        message = bufferedReader.readLine();
				} catch (SocketTimeoutException e) {
					// On a timeout no client was accepted, so only the listener needs closing.
					serverSocket.close();
					throw new SocketTimeoutException();
					
				}catch (Exception e) { 
					inputStreamReader.close(); 
					clientSocket.close(); 
					serverSocket.close(); 
					throw new SocketTimeoutException();
				  
		} 
				inputStreamReader.close(); 
				clientSocket.close(); 
				serverSocket.close(); 
				
				return message;
	}
	
	/**
	 * Connects to IP:Port, sends Message as one line, then flushes and closes. The Socket
	 * constructor sits outside the try, so connection failures reach the caller directly.
	 */
	public void Client(String IP, int Port, String Message) throws Exception
	{
		Socket client = new Socket(IP, Port);
				try {
						// The newline ends the line for Server's readLine, which stops at the
						// first line break. A Message of "a\nb" therefore delivers only "a".
						Message=(Message +'\n');
						printwriter = new PrintWriter(client.getOutputStream(), true); 
						printwriter.write(Message); 
					} catch (UnknownHostException e){
						printwriter.flush(); 
						printwriter.close(); 
						client.close();
						throw new UnknownHostException();
					} catch (ConnectException ee){
						printwriter.flush(); 
						printwriter.close(); 
						client.close();
						throw new ConnectException();
					}
						// write does not trigger the auto-flush set in the constructor, which
						// applies only to println, printf and format. This flush pushes the text
						// out before the socket closes.
						printwriter.flush(); 
						printwriter.close(); 
						client.close();
	}
	
	/**
	 * Runs the system ping with one packet and echoes its output. The host counts as reachable
	 * only if some output line contains "1 received". Any output on the error stream throws a
	 * generic Exception, and otherwise a missing match throws UnknownHostException.
	 */
	public void Ping(String IP, int TimeOut) throws Exception
	{
		boolean Ok = false;
		System.out.println("Start2");
		// Matches the summary line Linux ping prints when its single packet is answered, e.g. "1
		// packets transmitted, 1 received, 0% packet loss".
		CharSequence t = "1 received";
		String[] command = {"ping", IP, "-c", "1"};
        Process proc = Runtime.getRuntime().exec(command);
        BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));

        BufferedReader stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

        // Read the output from the command
        
        String s = null;
        System.out.println("Data ");
        while ((s = stdInput.readLine()) != null) 
        {
        	if (s.contains(t))
        	{
        		Ok = true;
        		System.out.println("Found host");
        	}
            System.out.println(s);
        }

        // Read any errors from the attempted command
        if((s = stdError.readLine()) != null)
        {
        	throw new Exception ("IOError: " + s);
        }
        
        if (!Ok)
        {
        	throw new UnknownHostException();
        }
	}
	
	
	/**
	 * Uploads the local file Ldir/LFile to /Ddir/DFile on an FTP server, throwing SendFailed if
	 * storeFile reports failure.
	 */
	public void SendFileFTP(String IP, int Port, String User, String Pass, String Ldir, String LFile, String Ddir, String DFile) throws Exception
	{
		System.out.println("IP "+ IP + " Port " + Port + " User " + User + " Ldir " + Ldir + " LFile " + LFile + " DDir " + Ddir + " DFile " + DFile);
		String server = IP;
	        int port = Port;
	        String user = User;
	        String pass = Pass;
	 
	        FTPClient ftpClient = new FTPClient();

	            System.out.println("Connect");
	            ftpClient.connect(server, port);
	            System.out.println("Connected");
	            ftpClient.login(user, pass);
	            // In passive mode the client opens the data connection to the server, which lets
	            // transfers pass client-side NAT and firewalls.
	            ftpClient.enterLocalPassiveMode();
	            // Binary mode sends bytes unchanged; ASCII mode could rewrite line endings.
	            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
	 
	            // Uploads the file using an InputStream
	            File firstLocalFile = new File(Ldir + "/" + LFile);
	 
	            // The remote path is always absolute: Ddir "up" and DFile "a.txt" give
	            // "/up/a.txt".
	            String firstRemoteFile = "/" + Ddir + "/" + DFile;
	            InputStream inputStream = new FileInputStream(firstLocalFile);
	            
	 
	            System.out.println("Start uploading first file");
	            boolean done = ftpClient.storeFile(firstRemoteFile, inputStream);
	            inputStream.close();
	            // Logout and disconnect happen only on this success branch; the failure branch
	            // throws SendFailed straight away.
	            if (done) {
	                System.out.println("The first file is uploaded successfully.");
	
	                if (ftpClient.isConnected()) {
	                    ftpClient.logout();
	                    ftpClient.disconnect();
	                }
	            }
	            else
	            {
	            	throw new SendFailed ("Send of file failed");
	            }
	            
	}
	
	/**
	 * Downloads an FTP file, with roles reversed from the upload: Ldir+LFile is the remote path
	 * and Ddir+DFile the local file. Both are joined with no separator, so Ldir "/data/" and LFile
	 * "x.csv" give "/data/x.csv".
	 */
	public void RecieveFileFTP(String IP, int Port, String User, String Pass, String Ldir, String LFile, String Ddir, String DFile) throws Exception
	{
		System.out.println("IP "+ IP + " Port " + Port + " User " + User + " Ldir " + Ldir + " LFile " + LFile + " DDir " + Ddir + " DFile " + DFile);
		String server = IP;
	        int port = Port;
	        String user = User;
	        String pass = Pass;
	 
	        FTPClient ftpClient = new FTPClient();

	            System.out.println("Connect");
	            ftpClient.connect(server, port);
	            System.out.println("Connected");
	            ftpClient.login(user, pass);
	            ftpClient.enterLocalPassiveMode();
	            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
	 
	            File firstLocalFile = new File(Ddir + "" + DFile);
	 
	            String firstRemoteFile = Ldir + "" + LFile;
	            // FileOutputStream creates or truncates the local file before the transfer, so a
	            // failed retrieve leaves it empty or partial.
	            OutputStream OutputStream1 = new FileOutputStream(firstLocalFile);
	            
	 
	            System.out.println("Start uploading first file");
	            System.out.println(firstRemoteFile + " " + firstLocalFile);
	            boolean done = ftpClient.retrieveFile(firstRemoteFile, OutputStream1);
	            OutputStream1.close();
	            if (done) {
	                System.out.println("The first file is downloaded successfully.");
	
	                if (ftpClient.isConnected()) {
	                    ftpClient.logout();
	                    ftpClient.disconnect();
	                }
	            }
	            else
	            {
	            	throw new SendFailed ("Recieve of file failed");
	            }
	            
	}
	
	/**
	 * Creates directory Ddir on the FTP server, relative to the login directory unless Ddir starts
	 * with "/". A false result becomes SendFailed, and an IOException is printed and rethrown. The
	 * finally block logs out on every path, only printing errors raised while doing so.
	 */
	public void CreateDirFTP(String IP, int Port, String User, String Pass, String Ddir) throws Exception
	{
		System.out.println("IP "+ IP + " Port " + Port + " User " + User + " DDir " + Ddir);
		String server = IP;
	        int port = Port;
	        String user = User;
	        String pass = Pass;
	 
	        FTPClient ftpClient = new FTPClient();

	        try {
	            ftpClient.connect(server, port);
	            ftpClient.login(user, pass);
	            ftpClient.enterLocalPassiveMode();
	            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
	 
	            String firstRemoteFile = Ddir;
	 
	            System.out.println("Start uploading first file");
	            boolean done = ftpClient.makeDirectory(firstRemoteFile);
	            if (done) {
	                System.out.println("The first file is uploaded successfully.");
	
	                
	            }
	            else
	            {
	            	throw new SendFailed ("Directory creation failed");
	            }
	 
	        } catch (IOException ex) {
	            System.out.println("Error: " + ex.getMessage());
	            ex.printStackTrace();
	            throw ex;
	        } finally {
	            try {
	                if (ftpClient.isConnected()) {
	                    ftpClient.logout();
	                    ftpClient.disconnect();
	                }
	            } catch (IOException ex) {
	                ex.printStackTrace();
	            }
        }
	}
	
	/**
	 * Deletes Ddir/DFile on the FTP server, with the same connection handling as CreateDirFTP.
	 */
	public void DeleteFileFTP(String IP, int Port, String User, String Pass, String Ddir, String DFile) throws Exception
	{
		System.out.println("IP "+ IP + " Port " + Port + " User " + User + " DDir " + Ddir + " DFile " + DFile);
		String server = IP;
	        int port = Port;
	        String user = User;
	        String pass = Pass;
	 
	        FTPClient ftpClient = new FTPClient();

	        try {
	            ftpClient.connect(server, port);
	            ftpClient.login(user, pass);
	            ftpClient.enterLocalPassiveMode();
	            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
	 
	            System.out.println("Start uploading first file");
	            // Unlike SendFileFTP, no leading slash is added, so the path is relative unless
	            // Ddir begins with "/".
	            boolean done = ftpClient.deleteFile(Ddir + "/" + DFile);
	            if (done) {
	                System.out.println("The first file is uploaded successfully.");
	
	                
	            }
	            else
	            {
	            	throw new SendFailed ("Send of file failed");
	            }
	 
	        } catch (IOException ex) {
	            System.out.println("Error: " + ex.getMessage());
	            ex.printStackTrace();
	            throw ex;
	        } finally {
	            try {
	                if (ftpClient.isConnected()) {
	                    ftpClient.logout();
	                    ftpClient.disconnect();
	                }
	            } catch (IOException ex) {
	                ex.printStackTrace();
	            }
	        }
	}
	
	/**
	 * Sends one mail through authenticated SMTP, attaching AttDir/AttFile unless AttFile is the
	 * literal "NoAttachment". Host, port and SSL come from the talnolix.smtp.* system properties,
	 * falling back to the defaults in the code. For example, -Dtalnolix.smtp.port=587
	 * -Dtalnolix.smtp.ssl=false selects a plain connection on 587.
	 */
	public void SendMail(String user, String pass, String mailfrom, String mailto, String AttDir, String AttFile, String Subject, String Message) throws Exception
	{
		System.out.println("Subject" + Subject);
		EmailAttachment attachment = new EmailAttachment(); 
		MultiPartEmail email = new MultiPartEmail();
		if (!AttFile.equals("NoAttachment"))
		{
			attachment.setPath(AttDir + File.OSFS() + AttFile);
			attachment.setDisposition(EmailAttachment.ATTACHMENT);
		    attachment.setDescription("Automatic generated");
		    // The recipient sees only AttFile as the attachment name, without the directory.
		    attachment.setName(AttFile);

		    // add the attachment
		    email.attach(attachment);
		}
		email.setHostName(System.getProperty("talnolix.smtp.host", "smtp.googlemail.com"));
		// Integer.getInteger falls back to 465 when the property is missing or not a number.
		email.setSmtpPort(Integer.getInteger("talnolix.smtp.port", 465));
		email.setAuthenticator(new DefaultAuthenticator(user, pass));
		// parseBoolean turns SSL off for any value other than "true", ignoring case.
		email.setSSLOnConnect(Boolean.parseBoolean(System.getProperty("talnolix.smtp.ssl", "true")));
		email.setFrom(mailfrom);
		email.setSubject(Subject);
		email.setMsg(Message);
		email.addTo(mailto);
		email.send();
		
	}
	
	/**
	 * Streams the whole file raw over TCP to host:port. There is no length header; the receiver
	 * learns the end only when this side closes the socket, which is what RecieveFile waits for. A
	 * missing file fails before any connection is made.
	 */
	public void SendFile(String host, String portS,String Directory, String Filename) throws Exception
	  {
		int port = Integer.parseInt(portS);
	    BufferedInputStream fileIn = null;
	    BufferedOutputStream out = null;
	    int numRead;
	    File file = new File(File.CorOS(Directory + File.OSFS() + Filename));
	    if (!file.exists())
	    {
	    	throw new Exception("File Not found");
	    }
	    fileIn = new BufferedInputStream(new FileInputStream(file));
	    InetAddress theAddress = InetAddress.getByName(host);
	    Socket s = new Socket(theAddress, port);
	    out = new BufferedOutputStream(s.getOutputStream());

	    byte [] buffer = new byte[1024];

	    // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte file goes as
	    // 1024, 1024 and 452 bytes.
	    while ((numRead = fileIn.read(buffer)) >= 0)
	    {
	      out.write(buffer,0,numRead);
	    }
	    out.flush();
	    out.close();
	    fileIn.close();
	    s.close();
	  }

	  /**
	   * Listens on the port with no timeout, accepts one connection and writes every byte received
	   * into the file until the sender closes. The file is created or truncated only after a
	   * connection arrives.
	   */
	  public void RecieveFile(String portS,String Directory, String Filename) throws Exception
	  {
		  int port = Integer.parseInt(portS);
		  File file = new File(File.CorOS(Directory + File.OSFS() + Filename));
		  int readMe;
		  byte [] buff = new byte[1024];
		  ServerSocket Fileserver = new ServerSocket(port);
		  Socket connection = null;
	      try {
	      connection = Fileserver.accept();

	    // WE HAVE A CONNECTION  
	      
	      BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
	      BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
	      
	      while ((readMe = in.read(buff)) >= 0)
	      {
	      out.write(buff,0,readMe);
	      }
	      // Both sockets are closed again in finally; closing an already closed socket has no
	      // effect.
	      Fileserver.close();
	      connection.close();
	      in.close();
	      out.flush();
	      out.close();
	      } finally {
	      Fileserver.close();
	      if (connection != null)
	      {
	      connection.close();
	      }
	      }
	  }
	  /**
	   * Writes to the device at device_adress on I2C bus 1. With an empty register, Message's
	   * bytes (default charset) are written as they are. Otherwise register is parsed as hex and
	   * Message as one signed decimal byte: register "1A" gives 26, and Message "200" throws
	   * NumberFormatException because a byte only goes from -128 to 127.
	   */
	  public void SendI2c(int device_adress, String register, String Message) throws Exception
	  {
		  final int I2C_BUS = 1;
		  final int DEVICE_ADDRESS = device_adress;
		  I2CBus bus = I2CFactory.getInstance(I2C_BUS);
	      I2CDevice device = bus.getDevice(DEVICE_ADDRESS);
	      if (register.equals(""))
	      {
		      byte[] data = Message.getBytes();
		      device.write(data, 0, data.length);
	      }
	      else
	      {
	    	  device.write(Integer.parseInt(register, 16), Byte.parseByte(Message));
	      }
	  }
	 
	  /**
	   * An empty register selects a raw read ending at a zero byte; otherwise two bytes are read
	   * from the hex register and returned as a decimal string.
	   */
	  public String RecieveI2c(int device_adress, String register) throws Exception
	  {

			final int I2C_BUS = 1;
		  final int DEVICE_ADDRESS = device_adress;
		  I2CBus bus = I2CFactory.getInstance(I2C_BUS);
		  I2CDevice device = bus.getDevice(DEVICE_ADDRESS);
		  String receivedMessage="";
		  if (register.equals(""))
		  {
			  receivedMessage = receiveI2CMessageRaw(device);
		  }
		  else
		  {
			  receivedMessage = receiveI2CMessage(device, register);
		  }
		  return receivedMessage;
	  }
	  private static String receiveI2CMessage(I2CDevice device, String register) throws Exception {
	        byte[] buffer = new byte[2];
	        device.read(Integer.parseInt(register, 16), buffer, 0, 2);
	        // The first byte is the high byte and keeps its sign, while the low byte is masked to
	        // 0..255. Bytes 0x01,0x02 give 258; 0xFF,0x10 give -256|16 = -240, so results range
	        // from -32768 to 32767.
	        int data = (buffer[0] << 8) | (buffer[1] & 0xFF);
	        return String.valueOf(data);
	    }
	  private static String receiveI2CMessageRaw(I2CDevice device) throws IOException {
		    // Sizes double 500, 1000, 2000 and so on. If a device gives 600 bytes with a zero at
		    // index 550, the first read fills all 500 bytes without a zero, the second returns 600
		    // (< 1000), and the call yields the first 550 bytes.
		    int bufferSize = 500; // Initial buffer size
		    byte[] buffer = new byte[bufferSize];
		    int terminatorIndex = -1;
		    
		    // Each pass reads the message again from its start into a larger buffer; the loop ends
		    // when a read returns a zero byte, or fails when a read returns fewer bytes than asked
		    // (the bus gives no more) without one.
		    while (true) {
		        int bytesRead = device.read(buffer, 0, buffer.length);
		        
		        for (int i = 0; i < bytesRead; i++) {
		            if (buffer[i] == 0) { // Stop character (null byte)
		                terminatorIndex = i;
		                break;
		            }
		        }
		        
		        if (terminatorIndex != -1) {
		            // The zero byte itself is excluded, and bytes are decoded with the platform
		            // default charset.
		            return new String(buffer, 0, terminatorIndex);
		        }
		        if (bytesRead < buffer.length) {
		            throw new IOException("No end of message in " + bytesRead + " bytes");
		        }
		        
		        // Increase buffer size
		        bufferSize *= 2;
		        buffer = Arrays.copyOf(buffer, bufferSize);
		    }
		}
}
