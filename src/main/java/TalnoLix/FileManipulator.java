/*
 * Gathers the program's helpers for files, configs, spreadsheets, JDBC databases, HTTP, bitmaps,
 * sound recording and AES file encryption in one class. Methods such as ReadFile, ListFiles and
 * the image writers build their paths through CorOS, which expands the @home and @Confighome
 * prefixes, swaps slashes for the running OS and returns a canonical path. Configs are three-level
 * string arrays stored one line per layer, with each cell followed by <e>. The first cell of layer
 * 0 holds the layer count that SaveConfig and readConfigFile use to know how many lines to write
 * or read, and PreloadConfigs caches parsed files in GUIIntermidiate.PreLoaded so ReadConfigv2 can
 * serve them when auto is set. Directory listings travel as one encoded string from ListFiles that
 * GetFile decodes by position. The bitmap methods either load and save the BMP on each call or,
 * with Load set, draw on a BufferedImage passed in and returned, so callers can chain calls and
 * save once with SaveLoadedImage.
 */
package TalnoLix;

import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.Sorting;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class FileManipulator
{
	/**
	 * Both constants are the plain "AES" string: ALGORITHM feeds KeyGenerator in generateSecretKey
	 * and TRANSFORMATION feeds Cipher.getInstance in encryptFile and decryptFile, so a file must
	 * be decrypted with the same key and the same transformation string that encrypted it.
	 */
	private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES";
    public GUIIntermidiate gi = new GUIIntermidiate();
    /**
     * Supplies ExtractImage, which CopyPartImage calls with a fixture string and a raster.
     */
    public Capture Cap = new Capture();
    /**
     * Supplies GetPositionOfVarValue and GetVariableStringValue, which GetReturnArg uses to look
     * up a variable's value in a config.
     */
    public Sorting Sort = new Sorting();
    /**
     * Set by the recording thread in RecordSound when writing the WAVE file fails and read back
     * after the join; it is static, so all instances share one flag, and it is reset before each
     * recording starts.
     */
    static boolean error = false;
    //CorOS function that corrects the OS for file handeling
    //global Variables
    public String[] ConfigDirs = new String[1000];
    public int NumConfigDirs = 0;
    public String CorOS(String TextStr) throws Exception
    {
        //local Variables
        String os = System.getProperty("os.name");
        String OldText = "";
        String NewText = "";
        String ExtractedText1 = "";
        String ExtractedText2 = "";
        String ExtractedText3 = "";
        int index = 0;
        int oldindex = -1;
        //Windows / Unix compatibility
        if (os.equals("Linux") || os.substring(0, 3).equals("Mac"))
        {
            NewText = "/";
            OldText = "\\";
        }
        else
        {
            OldText = "/";
            NewText = "\\";
        }
        //In case there is no @home tag
        try
        {
            // A string under 5 characters leaves both prefix probes empty. A string of 5 to 10
            // characters sets the first probe and then fails on the 11-character substring, so
            // only the @home test can match; the empty catch turns the failure into the no-prefix
            // case.
            ExtractedText2 = TextStr.substring(0, 5);
            ExtractedText3 = TextStr.substring(0, 11);
        }
        catch (Exception error)
        {
        }
        //replace the home sequence with a actual home sequences
        if (ExtractedText2.equals("@home"))
        {
            // substring(5) drops exactly the five characters of "@home" and appends the rest as
            // is, so "@homeRunninglog1", as built by Runninglog, becomes "./Runninglog1".
            TextStr = OSFSHome() + TextStr.substring(5, TextStr.length());
        }
        // "@Confighome" does not begin with "@home", so at most one of the two expansions applies
        // to any string.
        if (ExtractedText3.equals("@Confighome"))
        {
            TextStr = GUIIntermidiate.Configdir + TextStr.substring(11, TextStr.length());
        }
        //replace the OS delimitors with the right OS delimitors
        if (!OldText.equals(NewText))
        {
            // Each pass searches from the start of the string, but earlier hits were already
            // replaced by a different character, so the next hit lies further on. oldindex is set
            // just past the last replacement; a pass that finds nothing gets index -1, which puts
            // oldindex above index + 1 and ends the loop. For "a/b/c" on Windows, the passes hit
            // positions 1 and 3 and yield "a\b\c".
            while (oldindex <= index + NewText.length())
            {
                oldindex = index + NewText.length();
                index = TextStr.indexOf(OldText);
                // If occurence is found replace and do new search
                if (oldindex <= index + NewText.length())
                {
                    ExtractedText1 = TextStr.substring(0, index);
                    ExtractedText2 = TextStr.substring(index + OldText.length(), TextStr.length());
                    TextStr = ExtractedText1 + NewText + ExtractedText2;
                    oldindex = index + NewText.length();
                }
            }
        }
        //remove redundant or same same delemitors
        File file = new File(TextStr);
        // getCanonicalPath makes the path absolute against the working directory, resolves . and
        // .. parts and collapses doubled separators; it throws IOException if the path cannot be
        // resolved.
        TextStr = file.getCanonicalPath();
        //return the corrected string
        return TextStr;
    }
    //OS extract class
    public String OSFS() throws Exception
    {
        // Returns the separator that CorOS produces, using the same OS test, so a path built as
        // CorOS(dir) + OSFS() + name uses one separator style throughout.
        String temp = "";
        //extract the String of OS
        String os = System.getProperty("os.name");
        
        //Windows / Unix compatibility
        if (os.equals("Linux") || os.substring(0, 3).equals("Mac"))
        {
            temp = "/";
        }
        else
        {
            temp = "\\";
        }
        return temp;
    }
    //OS extract class
    public String OSFSHome() throws Exception
    {
        // The home folder is the process working directory in relative form; CorOS later turns it
        // into an absolute path.
        String temp = "";
        //extract the String of OS
        String os = System.getProperty("os.name");
        
        //Windows / Unix compatibility
        if (os.equals("Linux") || os.substring(0, 3).equals("Mac"))
        {
            temp = "./";
        }
        else
        {
            temp = ".\\";
        }
        return temp;
    }
    
    public String OSFSatHome() throws Exception
    {
        // Returns the literal tag rather than a path, so callers such as Runninglog can prefix
        // file names with it and leave the expansion to CorOS.
        String temp = "";
        temp = "@home";
        return temp;
    }
    
    public boolean Linux()
    {
        // Exact match only: unlike the OS tests in CorOS and OSFS, an OS name starting with "Mac"
        // gives false here.
        String os = System.getProperty("os.name");
        boolean temp;
        if (os.equals("Linux"))
        {
            temp = true;
        }
        else
        {
            temp = false;
        }
        return temp;
    }
    /**
     * Writes a config as text: line n holds layer n, and each of that layer's ConfigFile[0].length
     * × ConfigFile[0][0].length cells is written in row order, followed by <e>. Null cells are
     * written as nothing. The number of lines is the integer in ConfigFile[0][0][0] plus two, so a
     * header of "3" writes layers 0 to 4, and the array must have at least that many layers. Any
     * existing file is deleted and recreated, and ".cfg" is appended when the path does not
     * already contain it.
     */
    public void SaveConfig(String path, String[][][] ConfigFile) throws Exception
    {
        int r1 = 0;
        int r2 = 0;
        int r3 = 0;
        String write = "";
        if (!path.contains(".cfg"))
        {
            path = path + ".cfg";
        }
        File file = new File(path);
        if (file.exists())
        {
            file.delete();
        }
        file.createNewFile();

        FileWriter fw = new FileWriter(file.getAbsoluteFile());
        // Uses UTF-8 explicitly, matching the UTF-8 reader in readConfigFile; the append flag
        // false truncates the file.
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getAbsoluteFile(), false), "UTF-8"));
        int r1L = (Integer.parseInt(ConfigFile[0][0][0])) + 2;
        while (r1L > r1)
        {
            while (ConfigFile[0].length > r2)
            {
                while (ConfigFile[0][0].length > r3)
                {
                    write = ConfigFile[r1][r2][r3];
                    if (write != null)
                    {
                        bw.write(write);
                    }
                    // The marker follows every cell, including the last cell and null ones, so a
                    // layer of 5 by 30 cells yields 150 markers and each cell keeps a fixed
                    // position when the line is split back.
                    bw.write("<e>");
                    r3++;
                }
                r2++;
                r3 = 0;
            }
            r1++;
            r2 = 0;
            // One line per layer, as readConfigFile reads one line for each layer it fills.
            bw.newLine();
        }
        bw.close();
    }
    //Read process
    public String[][][] ReadConfig_(String path, String[][][] Config) throws Exception
    {

        //Read from file into string
        String Text = "";
        int x = 0;
        int r1 = 0;
        int r2 = 0;
        int r3 = 0;
        boolean TextEnd = false;
        boolean TextContains = false;
        String Line;
        if (!path.contains(".cfg"))
        {
            path = path + ".cfg";
        }
        // The result takes the shape of Config but none of its contents.
        String[][][] ReturnConfig = new String[Config.length][Config[0].length][Config[0][0].length];

        File file = new File(path);
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        while (Config.length > r1)
        {
            Line = in.readLine();
            while (Line.length() > x)
            {

                if (Character.toString(Line.charAt(x)).equals("<eoc>"))
                {
                    TextEnd = true;
                    if (TextContains == true)
                    {

                        ReturnConfig[r1][r2][r3] = Text;
                    }
                    Text = "";
                    TextContains = false;

                    r3++;
                }
                else
                {
                    TextContains = true;
                    Text = Text + (Character.toString(Line.charAt(x)));
                }
                if (Config[0][0].length == r3)
                {
                    r3 = 0;
                    r2++;
                }
                x++;
            }
            r2 = 0;
            r3 = 0;
            r1++;
            x = 0;
        }
        in.close();
        return ReturnConfig;
    }
    
    /**
     * Fills the cache that ReadConfigv2 consults when auto is set. The .cfg files in the directory
     * containing path are listed; file number i from ListFiles is parsed into slot i of
     * GUIIntermidiate.PreLoaded, and its full path is stored in cell [i][0][4][28] as the lookup
     * key. LoadedConfigs is set to the number of files found and bounds the search loop in
     * ReadConfigv2. cfg sets the layer count of the array handed to ReadConfigv2, so it must cover
     * the count + 2 lines each file declares.
     */
    public void PreloadConfigs(String path, int cfg)throws Exception{
        String[][][] ReturnConfig = new String[cfg][5][30];
        String[] ReturnFiles = new String[2];
        String FileName = "";
        String pathabs = "";
        File file = new File(path);
        // getParent drops the last path element, so path may name a file inside the directory to
        // scan; CorOS then makes the directory canonical before it becomes part of each stored
        // key.
        pathabs = CorOS(file.getParent());
        ReturnFiles = ListFiles(".cfg", pathabs, false, true);
        for(int i = 1;i < Integer.parseInt(ReturnFiles[1]);i++){
            FileName = GetFile(ReturnFiles[0],Integer.toString(i));
            ReturnConfig = ReadConfigv2(pathabs+OSFS()+FileName, ReturnConfig, false);
            GUIIntermidiate.PreLoaded = CopyConfigToLoader(ReturnConfig, GUIIntermidiate.PreLoaded, i);
            // The key overwrites a cell of the copied config itself, so a cached config's
            // [0][4][28] holds its own path rather than the value read from the file.
            GUIIntermidiate.PreLoaded[i][0][4][28] = pathabs+OSFS()+FileName;
        }
        GUIIntermidiate.LoadedConfigs = Integer.parseInt(ReturnFiles[1]);
    }
    
    //Read process v2
    public String[][][] ReadConfigv2(String path, String[][][] Config, boolean auto) throws Exception
    {

        //Read from file into string
        boolean found = false;
        // The path gets .cfg only when missing, keeping it in the form of the keys stored by
        // PreloadConfigs, whose listed names already contain .cfg. The lookup below compares
        // strings exactly, so a path differing only in separators or relative parts is read from
        // disk instead.
        if (!path.contains(".cfg"))
        {
            path = path + ".cfg";
        }
        // Each layer of the result has 5 × 30 cells, whatever Config's inner sizes are; only
        // Config's layer count is used, and its contents are never read.
        String[][][] ReturnConfig = new String[Config.length][5][30];
        if(auto == true){
            // Searches slots 1 to LoadedConfigs - 1; a later matching slot overwrites an earlier
            // copy. With auto false or no match, the file is parsed from disk below.
            for(int i = 1;i < GUIIntermidiate.LoadedConfigs;i++){
                if(GUIIntermidiate.PreLoaded[i][0][4][28].equals(path)){
                    ReturnConfig = CopyConfigFromLoader(ReturnConfig, GUIIntermidiate.PreLoaded,i);
                    found = true;
                }
            }
        }
        System.out.println(path);
        if(found == false){
            ReturnConfig = readConfigFile(path, ReturnConfig);
        }
        return ReturnConfig;
    }
    
    /**
     * Parses the format written by SaveConfig. r1L starts at 1, so only layer 0 is read first;
     * once that line is parsed, its first cell gives the count, and r1L becomes count + 2, so "3"
     * means five lines in all. Each line is split on <e>, and its parts fill the layer's cells in
     * row order; cells beyond the parts become "". The file needs at least count + 2 lines and
     * Config at least count + 2 layers, otherwise readLine returns null or an index runs past the
     * array, and an exception is thrown.
     */
    public String[][][] readConfigFile(String path, String[][][] Config) throws Exception{
        int r1 = 0;
        int r2 = 0;
        int r3 = 0;
        int i = 0;
        int r1L = 1;
        int r2L = Config[0].length;
        int r3L = Config[0][0].length;
        String[][][] ReturnConfig = new String[Config.length][r2L][r3L];
        File file = new File(path);
        // Placeholder that keeps r1L computable; the first line's first cell replaces it before it
        // is parsed, so an empty first cell makes parseInt throw NumberFormatException.
        ReturnConfig[0][0][0] = "1"; // set max config size for safty
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        while (r1L > r1)
        {
            String Line = in.readLine();
            // split drops trailing empty strings, so the empty cells at the end of a line written
            // by SaveConfig simply run out of parts and are set to "" by the else branch.
            String[] parts = Line.split("<e>");
            while(r2L > r2){
                while(r3L > r3){
                    if(parts.length > i){
                        if (parts[i] != null)               {
                            ReturnConfig[r1][r2][r3] = parts[i];
                        }
                        else
                            ReturnConfig[r1][r2][r3] = "";
                    }
                    else
                        ReturnConfig[r1][r2][r3] = "";
                    i++;
                    r3++;
                }
                r2++;
                r3 = 0;
            }
            r1++;
            r2 = 0;
            r1L = (Integer.parseInt(ReturnConfig[0][0][0])) + 2;
            i = 0;
        }
        in.close();
        return ReturnConfig;
    }
    
    /**
     * Reads a UTF-8 text file under path. row -1 returns the whole file with "\n" after every
     * line, so an empty file gives "". A positive row skips row - 1 lines and returns the next one
     * without its line break, so row 3 returns the third line; row 0 and row 1 both return the
     * first line. Asking past the end throws FileEnd, which ExtractHelpPDF uses to stop its loop.
     */
    public String ReadFile(String path, String fileName, int row) throws Exception
    {

        //Read from file into string
        String Text = "";
        // CorOS normalises only the directory; fileName is appended after the separator unchanged.
        File file = new File(CorOS(path) + OSFS() + fileName);
        if (!file.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        String ReturnText = "";
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        if (row == -1)
        {
            int i = 0;
            while (Text != null)
            {
                Text = in.readLine();
                if (Text != null)
                {
                    ReturnText = ReturnText + Text + "\n";
                }
                i++;
            }
            in.close();
        }
        else
        {
            for (int i = 0; i < row - 1; i++)
            {
                Text = in.readLine();
            }
            ReturnText = in.readLine();
            in.close();
            if (ReturnText == null)
            {
                throw (new FileEnd("End of file reached"));
            }

        }
        return ReturnText;
    }
    
    public boolean Exist(String path, String fileName) throws Exception
    {
        // Builds the same path as ReadFile, so it tests exactly the file ReadFile would open.
        File file = new File(CorOS(path) + OSFS() + fileName);
        return file.exists();
    }
    
    public void WriteFile(String preText, String postText, String path, String fileName, int row) throws Exception
    {

        //Read from file into string
        boolean LineEnd = false;
        String write = "";
        String[] Text = new String[100000];
        File file = new File(CorOS(path) + OSFS() + fileName);
        if (!file.exists())
        {
            file.createNewFile();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        //read file into array
        int i = 0;
        while (LineEnd == false)
        {
            Text[i] = in.readLine();
            if (Text[i] == null)
            {
                LineEnd = true;
            }
            i++;
        }
        // Null parts become empty so the concatenation below never writes the word null.
        if (preText == null)
        {
            preText = "";
        }
        if (postText == null)
        {
            postText = "";
        }
        // Overwrites whatever line was there; if preText holds line breaks, the new text spans
        // several lines of the file, as happens when ExtractHelpPDF stores a whole PDF text at row
        // 1.
        Text[row - 1] = preText + postText;
        if (!file.exists())
        {
            file.createNewFile();
        }

        in.close();
        // The reader was closed just before, and this stream then truncates the same file before
        // everything is rewritten.
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getAbsoluteFile(), false), "UTF-8"));
        int j = 0;

        // Continues while an original or new line remains or j has not reached row; a null slot
        // that still lies before row is written as an empty line.
        while (Text[j] != null || row > j)
        {
            if (Text[j] != null)
            {
                bw.write(Text[j]);
            }
            else
            {
                bw.write("");
            }
            bw.newLine();
            j++;
        }
        bw.close();
    }
    public void DelFile(String path, String fileName) throws Exception
    {
        // File.delete also removes an empty directory; a missing target raises FileAccessFailed.
        File file = new File(CorOS(path) + OSFS() + fileName);
        if (!file.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        else
        {
            file.delete();
        }
    }
    public void MoveFile(String Oldpath, String Newpath, String fileName) throws Exception
    {
        // Keeps the file name and changes only the directory; both directories go through CorOS.
        File Oldfile = new File(CorOS(Oldpath) + OSFS() + fileName);
        File Newfile = new File(CorOS(Newpath) + OSFS() + fileName);
        if (!Oldfile.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        else
        {
            Oldfile.renameTo(Newfile);
        }
    }
    public void CopyFile(String FileName, String NewFileName, String Oldpath, String Newpath) throws Exception
    {
        // Copies bytes in 1024-byte chunks. Opening the FileOutputStream creates or truncates the
        // target straight away, and opening the FileInputStream throws FileNotFoundException for a
        // missing source before the exists test further down runs.
        File Oldfile = new File(CorOS(Oldpath) + OSFS() + FileName);
        File Newfile = new File(CorOS(Newpath) + OSFS() + NewFileName);
        InputStream Source = null;
        OutputStream Destination = null;
        Source = new FileInputStream(Oldfile);
        Destination = new FileOutputStream(Newfile);
        if (!Oldfile.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        if (!Newfile.exists())
        {
            Newfile.createNewFile();
        }

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop; only the bytes actually
        // read are written, so the last partial chunk carries no padding.
        while ((length = Source.read(buffer)) > 0)
        {
            Destination.write(buffer, 0, length);
        }
        Source.close();
        Destination.close();
    }
    public void RenameFile(String path, String OldfileName, String NewfileName) throws Exception
    {
        // Renames within one directory; both names are resolved under the same normalised path.
        File Oldfile = new File(CorOS(path) + OSFS() + OldfileName);
        File Newfile = new File(CorOS(path) + OSFS() + NewfileName);
        if (!Oldfile.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        else
        {
            Oldfile.renameTo(Newfile);
        }
    }
    public void CreateDirectory(String path) throws Exception
    {
        // mkdir creates only the last path element, so the parent must already exist; an existing
        // path raises FileAccessFailed.
        File Path = new File(CorOS(path));
        if (Path.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        else
        {
            Path.mkdir();
        }
    }
    public String ParentDirectory(String path) throws Exception
    {
        // Returns the parent of the canonical path, so "@home/Help" gives the working directory;
        // the path itself must exist.
        File Path = new File(CorOS(path));
        if (!Path.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        else
        {
            path = Path.getParent();
        }
        return path;
    }
    public void DeleteDirectory(String path) throws Exception
    {
        // File.delete removes a directory only when it is empty.
        File Path = new File(CorOS(path));
        if (!Path.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        else
        {
            Path.delete();
        }
    }
    public void RenameDirectory(String Oldpath, String NewPathName) throws Exception
    {
        // NewPathName is a bare name placed next to the old directory, so the directory is renamed
        // in place.
        File OldPath = new File(CorOS(Oldpath));
        File NewPath = new File(OldPath.getParent() + OSFS() + NewPathName);
        if (!OldPath.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        else
        {
            OldPath.renameTo(NewPath);
        }
    }
    /**
     * Lists entries of directory path whose names contain PartFileName anywhere (an empty string
     * matches every name), keeping directories, files or both as the flags say. The results come
     * back as ReturnFiles[0], one encoded string, and ReturnFiles[1], the count as text. Each
     * entry is "<n>" with n counting from 1, then a three-character length field and the name:
     * "run.cfg" as the first entry becomes "<1>007run.cfg", and a 12-character name gets "012".
     * GetFile reads this format back by position.
     */
    public String[] ListFiles(String PartFileName, String path, boolean FindDirectorys, boolean FindFile) throws Exception
    {
        int NumFoundFiles = 0;
        int index = 0;
        String[] ReturnFiles = new String[2];
        String Files = "";
        String Prefix = "";
        String Prefix2 = "";
        File f = null;
        ReturnFiles[0] = "";
        ReturnFiles[1] = "0";
        f = new File(CorOS(path));
        if (!f.exists())
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        // listFiles returns null when path is not a directory or cannot be read; the for loop then
        // throws NullPointerException, which the catch turns into FileAccessFailed.
        File[] paths = f.listFiles();
        try
        {
            for (File CurFile : paths)
            {
                index = CurFile.getName().indexOf(PartFileName, 0);
                if (index != -1)
                {
                    // && binds tighter than ||, so the test reads: directories wanted and this is
                    // one, or files wanted and this is one.
                    if (FindDirectorys == true && CurFile.isDirectory() == true || FindFile == true && CurFile.isFile() == true)
                    {
                        if (NumFoundFiles < 10)
                        {
                            Prefix = "0";
                        }
                        else
                        {
                            Prefix2 = "";
                        }
                        if (CurFile.getName().length() < 10)
                        {
                            Prefix2 = "0";
                        }
                        else
                        {
                            Prefix2 = "";
                        }
                        // Numbers follow the order listFiles returns, which is not guaranteed, so
                        // entry n is not the n-th name alphabetically.
                        Files = Files + "<" + (NumFoundFiles + 1) + ">" + Prefix + Prefix2 + CurFile.getName().length() + CurFile.getName();
                        NumFoundFiles++;
                    }
                }
            }
        }
        catch (NullPointerException e)
        {
            throw (new FileAccessFailed("File doesnt exist"));
        }
        ReturnFiles[0] = Files;
        ReturnFiles[1] = Integer.toString(NumFoundFiles);
        return ReturnFiles;
    }
    //Run a file
    public String RunFile(String path, String Filename, String Argument, boolean PATH, boolean wait) throws Exception
    {
        // Starts a program and, when wait is set, collects its output. With PATH false, the file
        // must exist under path and is run by its full path; with PATH true, Filename is passed as
        // is, for the OS to find. Runtime.exec splits the command line on whitespace, so Argument
        // may carry several arguments, and spaces inside a path split it too. With wait false, the
        // process is left running and "" is returned at once.
        String runfile = "";
        String retdata = "";
        // The File object is built even when PATH is true, but it is checked only when PATH is
        // false.
        File f = new File(CorOS(path) + OSFS() + Filename);
        if (!PATH)
        {

            if (!f.exists())
            {
                throw (new FileAccessFailed("File doesnt exist"));
            }
            runfile = CorOS(path) + OSFS() + Filename + " " + Argument;
        }
        else
        {
            runfile = Filename + " " + Argument;
        }
        Process p = Runtime.getRuntime().exec(runfile);
        if (wait == true)
        {

            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            ByteArrayOutputStream ErrorBuffer = new ByteArrayOutputStream();
            // Standard error is drained on a second thread while this thread reads standard
            // output; reading them one after the other could stall if the child blocked on a full
            // pipe that nobody reads.
            Thread ErrorDrain = new Thread(() -> { try { p.getErrorStream().transferTo(ErrorBuffer); } catch (IOException e) { } });
            ErrorDrain.start();
            while ((line = reader.readLine()) != null)
            {
                output.append(line).append("\n");
            }
            // Output is read until the child closes its standard output; join then waits for the
            // error copy so its buffer is complete.
            ErrorDrain.join();

            BufferedReader errorReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(ErrorBuffer.toByteArray())));
            StringBuilder errorOutput = new StringBuilder();
            String errorLine;
            while ((errorLine = errorReader.readLine()) != null)
            {
                errorOutput.append(errorLine).append("\n");
            }

            // Standard output comes first, then standard error, each line ending in "\n"; the two
            // are not interleaved in time order.
            retdata = output.toString() + errorOutput.toString();
        }
        return retdata;
    }

    public String[][] GetHomeConfigs()
    {
        int Cfg1 = 60;
        int Cfg2 = 5;
        int Cfg3 = 30;
        int y = 1;

        // 60 layers bound the count + 2 lines a config may declare; ReadConfigv2 takes only the
        // layer count from this array.
        String[][][] ConfigLoad = new String[Cfg1][Cfg2][Cfg3];
        String a = "";
        String[] Dir = new String[2];
        String[][] DirRet = new String[100][2];
        String[] Dirs = new String[100];
        try
        {
            Dirs = GetDirs("@home");
            ConfigDirs[1] = "@home";
            NumConfigDirs = 2;
            // Dirs[0] holds the subdirectory count as text, and names start at index 1. SortDirs
            // then adds the deeper levels depth first, so a directory's subtree follows it
            // directly in ConfigDirs.
            for (int i = 1; i <= Integer.parseInt(Dirs[0]) && Integer.parseInt(Dirs[0]) > 0; i++)
            {
                ConfigDirs[NumConfigDirs] = "@home" + OSFS() + Dirs[i];
                NumConfigDirs++;
                SortDirs("@home" + OSFS() + Dirs[i]);
            }
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
        }
        for (int j = 1; j <= NumConfigDirs; j++)
        {
            try
            {
                Dir = ListFiles(".cfg", ConfigDirs[j], false, true);
            }
            catch (Exception e)
            {

            }
            for (int d = 1; d <= Integer.parseInt(Dir[1]) && Integer.parseInt(Dir[1]) > 0; d++)
            {
                a = GetFile(Dir[0], Integer.toString(d));
                try
                {
                    ConfigLoad = ReadConfigv2(CorOS(ConfigDirs[j]) + OSFS() + a, ConfigLoad, false);
                    // Layer 0's cell [3][10] acts as the inclusion flag; any other value or a read
                    // error skips the file.
                    if (ConfigLoad[0][3][10].equals("1"))
                    {
                        DirRet[y][0] = ConfigDirs[j] + OSFS();
                        DirRet[y][1] = a;
                        y++;
                    }

                }
                catch (Exception e)
                {

                }
            }
        }
        DirRet[0][0] = Integer.toString(y);
        return DirRet;
    }

    public void SortDirs(String dir) throws Exception
    {
        // Each subdirectory of dir is appended to ConfigDirs and then walked in turn, so
        // ConfigDirs ends up in pre-order. Each level may hold at most 99 subdirectories, because
        // GetDirs fills an array of 100 from index 1.
        String[] Dirs = new String[100];
        Dirs = GetDirs(dir);
        for (int i = 1; i <= Integer.parseInt(Dirs[0]) && Integer.parseInt(Dirs[0]) > 0; i++)
        {
            ConfigDirs[NumConfigDirs] = dir + OSFS() + Dirs[i];
            NumConfigDirs++;
            SortDirs(dir + OSFS() + Dirs[i]);
        }
    }
    public String[] GetDirs(String Dir) throws Exception
    {
        // Returns an array whose slot 0 holds the number of subdirectories as text and slots 1 to
        // n their names, decoded from ListFiles with GetFile; the empty search string matches
        // every name.
        String a = "";
        String[] Text = new String[2];
        String[] Dirs = new String[100];
        Text = ListFiles("", Dir, true, false);
        for (int i = 1; i <= Integer.parseInt(Text[1]); i++)
        {
            a = GetFile(Text[0], Integer.toString(i));
            Dirs[i] = a;
        }
        Dirs[0] = Text[1];
        return Dirs;
    }

    public void Runninglog(String log) throws Exception
    {

        // Appends one line to the running log, spread over files Runninglog1, Runninglog2 and so
        // on in the working directory. Files are read in turn until one holds fewer than 200
        // lines. i ends as the line count plus one for the final null read, so a full file of 200
        // lines gives 201 and moves the search to the next number. If files 1 to 200 are all full,
        // the pass over file 201 throws and asks for old logs to be removed. The start value 201
        // forces at least one pass.
        int i = 201;
        int x = 1;
        boolean LineEnd = false;
        String write = "";
        String[] Text = new String[10000];
        // Runninglog system
        File file = new File(CorOS(OSFSatHome() + "Runninglog"));
        while (i > 200)
        {
            LineEnd = false;
            file = new File(CorOS(OSFSatHome() + "Runninglog" + x));
            if (!file.exists())
            {
                file.createNewFile();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            //read file into array
            i = 0;
            while (LineEnd == false)
            {
                Text[i] = in.readLine();
                if (Text[i] == null)
                {
                    LineEnd = true;
                }
                i++;
            }
            in.close();
            if (x > 200)
            {
                throw (new Exception("File Running log creation reach maximum remove old "));
            }
            x++;
        }
        //add data
        Text[i] = log;
        FileWriter fw = new FileWriter(file.getAbsoluteFile(), false);
        BufferedWriter bw = new BufferedWriter(fw);
        if (Text[0] == null)
        {
            Text[0] = "";
        }
        for (int j = 0; j < i - 1; j++)
        {
            bw.write(Text[j]);
            bw.newLine();
        }
        Text[i] = log;
        bw.write(Text[i]);
        bw.newLine();
        bw.close();
        fw.close();
    }

    public String[] ReturnRunninglogDate(boolean Filter) throws Exception
    {
        // Collects the first 21 characters of each log line, the width of the yyyyMMdd
        // HH:mm:ss.SSS stamp from GetDateAndTime, scanning Runninglog1 to Runninglog99 in order.
        // With Filter true, lines holding the started or ended markers are skipped. Entries fill
        // the array from index 0, and the first null marks the end; every line read must be at
        // least 21 characters long, or substring throws.
        int r1 = 0;
        boolean LineEnd = false;
        String temp = "";
        String[] Text = new String[10000];
        // Runninglog system
        File file = new File(CorOS(OSFSatHome() + "Runninglog"));
        for (int x = 1; x < 100; x++)
        {
            LineEnd = false;
            file = new File(CorOS(OSFSatHome() + "Runninglog" + x));
            if (file.exists())
            {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                //read file into array
                int i = 0;
                while (LineEnd == false)
                {
                    temp = in.readLine();
                    if (temp == null)
                    {
                        LineEnd = true;

                    }
                    else
                    {
                        if ((temp.contains("Config started(info)") || temp.contains("Config ended(info)")) && Filter == true)
                        {

                        }
                        else
                        {
                            Text[r1] = temp.substring(0, 21);
                            r1++;
                        }
                    }
                    i++;
                }
                in.close();
            }
        }
        return Text;
    }

    public String SearchReturnRunninglogText(String SText) throws Exception
    {
        // Scans Runninglog1 to Runninglog99 and returns the text after the stamp of the last line
        // whose first 21 characters equal SText; substring(22) skips the stamp and one separator
        // character. No match returns "".
        boolean LineEnd = false;
        String temp = "";
        String Text = "";
        // Runninglog system
        File file = new File(CorOS(OSFSatHome() + "Runninglog"));
        for (int x = 1; x < 100; x++)
        {
            LineEnd = false;
            file = new File(CorOS(OSFSatHome() + "Runninglog" + x));
            if (file.exists())
            {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                //read file into array
                int i = 0;
                while (LineEnd == false)
                {
                    temp = in.readLine();
                    if (temp == null)
                    {
                        LineEnd = true;
                    }
                    else
                    {
                        if (temp.substring(0, 21).equals(SText) == true)
                        {
                            Text = temp.substring(22);
                        }
                    }
                    i++;
                }
                in.close();
            }
        }
        return Text;
    }

    public void ClearRunningLog() throws Exception
    {

        // Removes Runninglog1 to Runninglog99 wherever they exist.
        File file = new File(CorOS(OSFSatHome() + "Runninglog"));
        for (int x = 1; x < 100; x++)
        {
            file = new File(CorOS(OSFSatHome() + "Runninglog" + x));
            if (file.exists())
            {
                file.delete();
            }
        }
    }

    /**
     * Builds a local timestamp of exactly 21 characters, yyyyMMdd HH:mm:ss.SSS, with each field
     * zero-padded; the fixed width lets the log readers cut the stamp off at 21. Calendar.MONTH
     * counts from 0, hence the + 1. Milliseconds are padded to three digits: 7 becomes ".007", 45
     * becomes ".045" and 0 becomes ".000".
     */
    public String GetDateAndTime()
    {
        Calendar c = new GregorianCalendar();
        String Date = "";
        Date = Integer.toString(c.get(Calendar.YEAR));
        if (c.get(Calendar.MONTH) + 1 < 10)
        {
            Date = Date + "0" + Integer.toString(c.get(Calendar.MONTH) + 1);
        }
        else
        {
            Date = Date + Integer.toString(c.get(Calendar.MONTH) + 1);
        }
        if (c.get(Calendar.DAY_OF_MONTH) < 10)
        {
            Date = Date + "0" + Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        }
        else
        {
            Date = Date + Integer.toString(c.get(Calendar.DAY_OF_MONTH));
        }
        if (c.get(Calendar.HOUR_OF_DAY) < 10)
        {
            Date = Date + " 0" + Integer.toString(c.get(Calendar.HOUR_OF_DAY));
        }
        else
        {
            Date = Date + " " + Integer.toString(c.get(Calendar.HOUR_OF_DAY));
        }
        if (c.get(Calendar.MINUTE) < 10)
        {
            Date = Date + ":0" + Integer.toString(c.get(Calendar.MINUTE));
        }
        else
        {
            Date = Date + ":" + Integer.toString(c.get(Calendar.MINUTE));
        }
        if (c.get(Calendar.SECOND) < 10)
        {
            Date = Date + ":0" + Integer.toString(c.get(Calendar.SECOND));
        }
        else
        {
            Date = Date + ":" + Integer.toString(c.get(Calendar.SECOND));
        }
        if (c.get(Calendar.MILLISECOND) == 0)
        {
            Date = Date + ".00" + Integer.toString(c.get(Calendar.MILLISECOND));
        }
        else if (c.get(Calendar.MILLISECOND) < 10)
        {
            Date = Date + ".00" + Integer.toString(c.get(Calendar.MILLISECOND));
        }
        else if (c.get(Calendar.MILLISECOND) < 100)
        {
            Date = Date + ".0" + Integer.toString(c.get(Calendar.MILLISECOND));
        }
        else
        {
            Date = Date + "." + Integer.toString(c.get(Calendar.MILLISECOND));
        }
        return Date;
    }
    public String elapsedTime(String TimeStart, String TimeEnd)
    {
        return TimeStart;
    }
    public String[] GetConfigs(String file) throws Exception
    {
        // Lists the .cfg files in a directory into an array of 1000, with names from index 1 and
        // slot 0 set to ""; the slots after the last name stay null. startsWith("") is true for
        // every name, so only the .cfg ending filters. A missing directory makes listFiles return
        // null; the resulting NullPointerException is printed, and the array comes back with only
        // slot 0 set.
        int i = 0;
        // The trailing separator does not matter to File, which drops it when parsing the path.
        file = CorOS(file) + OSFS();
        String[] Text = new String[1000];
        try
        {
            File f = new File(file);
            File[] matchingFiles = f.listFiles(new FilenameFilter()
            {
                public boolean accept(File dir, String name)
                {
                    return name.startsWith("") && name.endsWith(".cfg");
                }
            });
            Text[0] = "";
            for (;matchingFiles.length > i; i++)
            {
                Text[i + 1] = matchingFiles[i].getName();
            }
        }
        catch (Exception e)
        {
            System.out.println("Failgetconfig"+e.getMessage());
        }
        return Text;
    }

    public String getClipBoard() throws Exception
    {
        // Copies the current selection of whichever window has focus by pressing Ctrl+C through
        // Robot, then reads the system clipboard as text. The pauses give that application time to
        // place the selection on the clipboard; if the clipboard holds no text, getData throws
        // UnsupportedFlavorException. Robot needs a graphical environment and throws AWTException
        // in a headless one.
        Robot r = new Robot();
        r.keyPress(KeyEvent.VK_CONTROL);
        r.keyPress(KeyEvent.VK_C);
        Thread.sleep(70);
        // you may need to change this Thread.sleep value
        r.keyRelease(KeyEvent.VK_C);
        r.keyRelease(KeyEvent.VK_CONTROL);
        Thread.sleep(20);
        // you may also need to change this Thread.sleep value
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    public boolean ConfigExists(String path) throws Exception
    {
        // Normalises the path, appends .cfg unless the path already contains it, and reports
        // whether that file exists.
        boolean exist = false;
        path = CorOS(path);
        if (!path.equals(""))
        {
            if (!path.contains(".cfg"))
            {
                path = path + ".cfg";
            }
            File file = new File(path);
            if (file.exists())
            {
                exist = true;
            }
        }
        return exist;
    }
    public String GetReturnArg(String path, int cfg) throws Exception
    {
        // Reads the config at path from disk and scans layers 1 to the header count for entries
        // whose [0][0] is "6" and whose [1][1] is "1". When [2][12] is set, the result comes from
        // Sort.GetVariableStringValue, given the position Sort.GetPositionOfVarValue finds for
        // [2][12] in layer 0's [4][0], together with layer 0's [4][1]; otherwise it is the literal
        // in [2][6]. A later matching layer overwrites an earlier one, so the last one wins; no
        // match returns "".
        String Arg = "";
        String[][][] ConfigTemp = new String[cfg][5][30];
        ConfigTemp = ReadConfigv2(path, ConfigTemp, false);
        for (int run = 1; Integer.parseInt(ConfigTemp[0][0][0]) >= run; run++)
        {
            if (ConfigTemp[run][0][0].equals("6"))
            {
                if(ConfigTemp[run][1][1].equals("1")){
                    if (!ConfigTemp[run][2][12].equals(""))
                    {
                        Arg = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(ConfigTemp[run][2][12],ConfigTemp[0][4][0]), ConfigTemp[0][4][1]);
                    }
                    else
                    {
                        Arg = ConfigTemp[run][2][6];
                    }
                }
            }
        }
        return Arg;
    }
    public void CreateFile(String filename, String[][][] Config)
    {
        // Creates a config file only when none exists: one directory level is made for its parent,
        // and SaveConfig writes Config into it. The variable table cells [0][4][0] and [0][4][1]
        // are seeded first, which changes the caller's array even when the file already exists.
        // Errors are printed rather than thrown.
        String Dir = "";
        try
        {
            Config[0][4][0] = " :variable:";
            Config[0][4][1] = "0:variable:";
            if (!filename.contains(".cfg"))
            {
                filename = filename + ".cfg";
            }
            if (filename.indexOf(".cfg") > -1 && filename.indexOf("/") > -1)
            {
                Dir = filename.substring(0, filename.lastIndexOf("/"));
            }
            else if (filename.indexOf(".cfg") > -1 && filename.indexOf("\\") > -1)
            {
                Dir = filename.substring(0, filename.lastIndexOf("\\"));
            }
            else
            {
                Dir = filename;
            }
            // These later tests override the choice made above, so Dir ends as the text before the
            // last "\" if there is one, otherwise before the last "/", otherwise the whole file
            // name.
            if (filename.indexOf("/") > -1)
            {
                Dir = filename.substring(0, filename.lastIndexOf("/"));
            }
            if (filename.indexOf("\\") > -1)
            {
                Dir = filename.substring(0, filename.lastIndexOf("\\"));
            }
            File file = new File(filename);
            File Path = new File(Dir);
            if (!file.exists())
            {
                Path.mkdir();
                file.createNewFile();
                SaveConfig(filename, Config);
            }
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
        }
    }
    
    /**
     * Copies element by element using Config's sizes, so ConfigLoader must be at least as large in
     * each dimension; the String objects are shared, which cannot matter since Java strings are
     * immutable.
     */
    public String[][][] CopyConfig(String[][][] Config, String[][][] ConfigLoader) throws Exception{
        int c1l = Config.length;
        int c2l = Config[0].length;
        int c3l = Config[0][0].length;
        for(int i1 = 0;c1l > i1;i1++){
            for(int i2 = 0;c2l > i2;i2++){
                for(int i3 = 0;c3l > i3;i3++){
                    ConfigLoader[i1][i2][i3] = Config[i1][i2][i3];
                }
            }
        }
        return ConfigLoader;
    }
    
    /**
     * Same copy into slot conf of the four-level cache filled by PreloadConfigs.
     */
    public String[][][][] CopyConfigToLoader(String[][][] Config, String[][][][] ConfigLoader, int conf) throws Exception{
        int c1l = Config.length;
        int c2l = Config[0].length;
        int c3l = Config[0][0].length;
        for(int i1 = 0;c1l > i1;i1++){
            for(int i2 = 0;c2l > i2;i2++){
                for(int i3 = 0;c3l > i3;i3++){
                    ConfigLoader[conf][i1][i2][i3] = Config[i1][i2][i3];
                }
            }
        }
        return ConfigLoader;
    }
    
    /**
     * Reverse copy, where Config's sizes decide how much of slot conf is read; called from
     * ReadConfigv2, this needs 5 × 30 cells in each cached layer.
     */
    public String[][][] CopyConfigFromLoader(String[][][] Config, String[][][][] ConfigLoader, int conf) throws Exception{
        int c1l = Config.length;
        int c2l = Config[0].length;
        int c3l = Config[0][0].length;
        for(int i1 = 0;c1l > i1;i1++){
            for(int i2 = 0;c2l > i2;i2++){
                for(int i3 = 0;c3l > i3;i3++){
                    Config[i1][i2][i3] = ConfigLoader[conf][i1][i2][i3];
                }
            }
        }
        return Config;
    }
    
    public String ReadPDF(String path, String Filename, String FPage, String LPage) throws Exception
    {
        // Extracts a PDF's text with PDFBox; an encrypted document returns "". FPage and LPage are
        // page numbers counted from 1, and a value of 0 or less keeps the stripper's default of
        // the first or last page, so "0", "0" reads the whole document. Filename may be "" when
        // path already names the file, as in ExtractHelpPDF, because File drops the trailing
        // separator.
        String PDFData = "";
        PDDocument document = PDDocument.load(new File(CorOS(path) + OSFS() + Filename));
        if(!document.isEncrypted())
        { 
            PDFTextStripper stripper = new PDFTextStripper(); 
            if(Integer.parseInt(FPage)>0){
                stripper.setStartPage(Integer.parseInt(FPage));    
            }
            if(Integer.parseInt(LPage)>0){
                stripper.setEndPage(Integer.parseInt(LPage));
            }
            String text = stripper.getText(document);    
            PDFData = text;
        }
        document.close();
        return PDFData;
    }

    public String ReadExcel(String path, String Filename, String Row1, String Column, boolean rmLinebreak) throws Exception
    {
        // Reads one cell of the first sheet, with Row1 and Column counted from 1.
        // getStringCellValue throws IllegalStateException on a numeric cell, so the catch reads it
        // as a number and formats it with Double.toString: 5 gives "5.0". A missing row or cell
        // raises NullPointerException. rmLinebreak strips carriage returns and line feeds.
        String value = null;
        Workbook wb = null;
        FileInputStream fis = new FileInputStream(CorOS(path) + OSFS() + Filename);
        wb = new XSSFWorkbook(fis);
        Sheet sheet = wb.getSheetAt(0);
        Row row = sheet.getRow(Integer.parseInt(Row1) - 1);
        Cell cell = row.getCell(Integer.parseInt(Column) - 1);
        try
        {
            value = cell.getStringCellValue();
            if(rmLinebreak == true){
                value = value.replaceAll("\\r|\\n", "");
            }
        }
        catch (IllegalStateException e)
        {
            value = Double.toString(cell.getNumericCellValue());
            if(rmLinebreak == true){
                value = value.replaceAll("\\r|\\n", "");
            }
        }
        return value;
    }
    public String MultiReadExcelCol(String path, String Filename, String Rows, String Column, boolean rmLinebreak) throws Exception
    {
        // Reads one column of the first sheet from row Rows down to the last row, one value per
        // line. getLastRowNum counts from 0, so x = last - Rows + 2 counts the rows: Rows 3 with a
        // last index of 9 gives 8 rows, sheet rows 3 to 10. Missing rows or cells become empty
        // lines and are counted; if all of them are missing, NullPointerException("column empty")
        // is thrown. The starting row must exist, because its getRow result is used before the
        // loop.
        String value = "";
        String text = "";
        Workbook wb = null;
        FileInputStream fis = new FileInputStream(CorOS(path) + OSFS() + Filename);

        wb = new XSSFWorkbook(fis);
        Sheet sheet = wb.getSheetAt(0);
        Row row = sheet.getRow(Integer.parseInt(Rows) - 1);
        Cell cell = row.getCell(Integer.parseInt(Column));
        int x = sheet.getLastRowNum() - Integer.parseInt(Rows) + 2;
        int nullvals = 0;
        for (int i = 0; i < x; i++)
        {
            try
            {

                row = sheet.getRow(Integer.parseInt(Rows) + i - 1);
                // Column counts from 1 here; the cell fetched before the loop is replaced on the
                // first pass.
                cell = row.getCell(Integer.parseInt(Column) - 1);
                text = cell.getStringCellValue();
                if(rmLinebreak == true){
                    text = text.replaceAll("\\r|\\n", "");
                }
                value = value + text + "\n";
            }
            catch (IllegalStateException e)
            {
                text = Double.toString(cell.getNumericCellValue());
                if(rmLinebreak == true){
                    text = text.replaceAll("\\r|\\n", "");
                }
                value = value + text + "\n";
            }
            catch (NullPointerException e)
            {
                nullvals++;
                text = "";
                value = value + text + "\n";
            }
        }
        if(nullvals == x){
            throw (new NullPointerException("column empty"));
        }
        return value;
    }

    public String MultiReadExcelRow(String path, String Filename, String Rows, String Column, boolean rmLinebreak) throws Exception
    {
        // Reads row Rows of the first sheet from column Column rightward, one value per line.
        // getLastCellNum is one past the last cell index, so x = lastCellNum - Column + 1: Column
        // 2 with lastCellNum 5 gives 4 cells, columns 2 to 5. Missing cells become empty lines,
        // and when all are missing, NullPointerException("row empty") is thrown; the row itself
        // must exist.
        String value = "";
        String text = "";
        Workbook wb = null;
        FileInputStream fis = new FileInputStream(CorOS(path) + OSFS() + Filename);

        wb = new XSSFWorkbook(fis);
        Sheet sheet = wb.getSheetAt(0);
        Row row = sheet.getRow(Integer.parseInt(Rows) - 1);
        Cell cell = row.getCell(Integer.parseInt(Column));
        int x = row.getLastCellNum() - Integer.parseInt(Column) + 1;
        int nullvals = 0;
        for (int i = 0; i < x; i++)
        {
            try
            {

                row = sheet.getRow(Integer.parseInt(Rows) - 1);
                cell = row.getCell(Integer.parseInt(Column) + i - 1);
                text = cell.getStringCellValue();
                if(rmLinebreak == true){
                    text = text.replaceAll("\\r|\\n", "");
                }
                value = value + text + "\n";
            }
            catch (IllegalStateException e)
            {
                text = Double.toString(cell.getNumericCellValue());
                if(rmLinebreak == true){
                    text = text.replaceAll("\\r|\\n", "");
                }
                value = value + text + "\n";
            }
            catch (NullPointerException e)
            {
                nullvals++;
                text = "";
                value = value + text + "\n";
            }
        }
        if(nullvals == x){
            throw (new NullPointerException("row empty"));
        }
        return value;
    }

    public void WriteExcel_(String path, String Filename, String Row1, String Column, String Data) throws Exception
    {
        // Stores Data as a text value in the first sheet and writes the workbook back over the
        // same file.
        Workbook wb = null;
        FileInputStream fis = new FileInputStream(CorOS(path) + OSFS() + Filename);
        wb = new XSSFWorkbook(fis);
        Sheet sheet = wb.getSheetAt(0);
        Row row;
        try
        {
            row = sheet.getRow(Integer.parseInt(Row1) - 1);
        }
        catch (NullPointerException e)
        {
            row = sheet.createRow(Integer.parseInt(Row1) - 1);
            row.createCell(Integer.parseInt(Column) - 1);
        }
        Cell cell;
        try
        {
            cell = row.getCell(Integer.parseInt(Column) - 1);
        }
        catch (NullPointerException e)
        {
            row = sheet.createRow(Integer.parseInt(Row1) - 1);
            cell = row.createCell(Integer.parseInt(Column) - 1);
        }

        try
        {
            cell.setCellValue(Data);
        }
        catch (NullPointerException e)
        {
            row.createCell(1).setCellValue(Data);
        }
        FileOutputStream fileOut = new FileOutputStream(CorOS(path) + OSFS() + Filename);
        wb.write(fileOut);
        fileOut.close();
    }
    
    public void WriteExcel(String path, String Filename, String Row1, String Column, String Data) throws Exception
    {
        // Writes one cell of the first sheet, counted from 1, and saves the workbook over the
        // source file, creating the row and cell when they are absent. XSSFWorkbook reads the
        // whole input stream when constructed, so writing back to the same file afterwards does
        // not clash with the input.
        FileInputStream fis = new FileInputStream(CorOS(path) + OSFS() + Filename);
        Workbook wb = new XSSFWorkbook(fis);
        Sheet sheet = wb.getSheetAt(0);
        int rowIndex = Integer.parseInt(Row1) - 1;
        int columnIndex = Integer.parseInt(Column) - 1;
        Row row = sheet.getRow(rowIndex);

        if (row == null) {
            row = sheet.createRow(rowIndex);
        }

        Cell cell = row.getCell(columnIndex);
        if (cell == null) {
            cell = row.createCell(columnIndex);
        }

        // Set cell value as number if possible
        try {
            // Any text Double.parseDouble accepts is stored as a number, so "12.5" and "1e3"
            // become numeric cells, while "abc" falls to the catch and stays text.
            double numericValue = Double.parseDouble(Data);
            cell.setCellValue(numericValue);
        } catch (Exception e) {
            // If the data is not a number, set it as a string
            cell.setCellValue(Data);
        }

        try (FileOutputStream fileOut = new FileOutputStream(CorOS(path) + OSFS() + Filename)) {
            wb.write(fileOut);
        }
    }
    
    public void SQLCreateTable(String Connection1,String UserPass,String Container, String TableName) throws Exception{
        // Builds and runs a CREATE TABLE IF NOT EXISTS statement over JDBC. UserPass is
        // "user:password", and only the first two colon-separated parts are used. Container lists
        // columns as name,type pairs separated by colons; each type keyword, matched ignoring
        // case, maps to a SQL type, and an unknown type or a pair without exactly two parts throws
        // before the table is created. For "age,num:note,text", the definition becomes "id INT
        // AUTO_INCREMENT, age INT, note VARCHAR(255), PRIMARY KEY (id)".
        String JDBC_URL = Connection1;
        String coldef = "";
        // Every column starts with ", ", so it attaches directly after the id column in the
        // definition.
        String Spacer = ", ";
        String[] UserAndPass = UserPass.split(":");
        String USER = UserAndPass[0];
        String PASSWORD = UserAndPass[1];
        Connection connection = DriverManager.getConnection(JDBC_URL, USER, PASSWORD);
        String[] Containers = Container.split(":");
        for(int i = 0;i < Containers.length;i++){
            String[] Data = Containers[i].split(",");
            if(Data.length == 2){
                if(Data[1].equalsIgnoreCase("text")){
                    coldef = coldef + Spacer + Data[0] +" VARCHAR(255)";
                }else if(Data[1].equalsIgnoreCase("num")){
                    coldef = coldef + Spacer + Data[0] +" INT";
                }else if(Data[1].equalsIgnoreCase("numdec")){
                    coldef = coldef + Spacer + Data[0] +" FLOAT";
                }else if(Data[1].equalsIgnoreCase("date")){
                    coldef = coldef + Spacer + Data[0] +" DATE";
                }else if(Data[1].equalsIgnoreCase("time")){
                    coldef = coldef + Spacer + Data[0] +" TIME";
                }else if(Data[1].equalsIgnoreCase("datetime")){
                    coldef = coldef + Spacer + Data[0] +" DATETIME";
                }else if(Data[1].equalsIgnoreCase("timestamp")){
                    coldef = coldef + Spacer + Data[0] +" TIMESTAMP";
                }else if(Data[1].equalsIgnoreCase("bool")){
                    coldef = coldef + Spacer + Data[0] +" BOOL";
                }else if(Data[1].equalsIgnoreCase("enum")){
                    coldef = coldef + Spacer + Data[0] +" ENUM('value1', 'value2', 'value3')";
                }else if(Data[1].equalsIgnoreCase("set")){
                    coldef = coldef + Spacer + Data[0] +" SET('option1', 'option2', 'option3')";
                }else if(Data[1].equalsIgnoreCase("binary")){
                    coldef = coldef + Spacer + Data[0] +" BLOB";
                }else{
                    throw (new Exception("Unrecognized data type: "+Data[1]));
                }
            }else{
                throw (new Exception("Invalid data format: "+Containers[i]));
            }
        }
        String tableName = TableName;
        String columnsDefinition = "id INT AUTO_INCREMENT"+coldef+", PRIMARY KEY (id)";
        createTable(connection, tableName, columnsDefinition);       
        connection.close();   
    }
    
    public String SQLQuery(String Connection1,String UserPass,String Container, String TableName) throws Exception{
        // Returns the column named Container from every row of TableName, each value followed by
        // ":"; two rows holding a and b give "a:b:", and no rows give "".
        String JDBC_URL = Connection1;
        String result = "";
        String[] UserAndPass = UserPass.split(":");
        String USER = UserAndPass[0];
        String PASSWORD = UserAndPass[1];
        Connection connection = DriverManager.getConnection(JDBC_URL, USER, PASSWORD);
        result = queryData(connection, TableName, Container);
        connection.close(); 
        return result;
    }
    
    public String SQLQueryRow(String Connection1,String UserPass,String ID, String TableName) throws Exception{
        // Returns every column, id included, of the rows whose id equals ID, each value followed
        // by ":"; the id is bound as a parameter.
        String JDBC_URL = Connection1;
        String result = "";
        String[] UserAndPass = UserPass.split(":");
        String USER = UserAndPass[0];
        String PASSWORD = UserAndPass[1];
        Connection connection = DriverManager.getConnection(JDBC_URL, USER, PASSWORD);
        result = queryDataRow(connection, TableName, ID);
        connection.close(); 
        return result;
    }
    
    public void SQLInsertTable(String Connection1,String UserPass,String ContainerName, String ContainerValues, String TableName) throws Exception{
        // Inserts one row. ContainerName uses the same name,type:name,type form as SQLCreateTable,
        // but only the names are kept, giving "(age, note)"; a part without a comma is taken whole
        // as the name. ContainerValues holds the values separated by colons and bound in order, so
        // "30:hello" fills age and note; the number of values must match the number of names.
        String JDBC_URL = Connection1;
        String coldef = "(";
        String coldefValues = "(";
        String[] UserAndPass = UserPass.split(":");
        String USER = UserAndPass[0];
        String PASSWORD = UserAndPass[1];  
        Connection connection = DriverManager.getConnection(JDBC_URL, USER, PASSWORD);
        String[] Containers = ContainerName.split(":");
        for(int i = 0;i < Containers.length;i++){
            String[] Container = Containers[i].split(",");
            if(Container.length == 2){
                coldef = coldef + Container[0];
            }else{
                coldef = coldef + Containers[i]; 
            }
            coldefValues = coldefValues + "?";
                if (i < Containers.length - 1) {
                    coldef = coldef + ", ";
                    coldefValues = coldefValues + ", ";
                }else{
                    coldef = coldef + ")";
                    coldefValues = coldefValues + ")";
                }                    
        }
        insertData(connection, TableName, coldef, ContainerValues);
        connection.close();       
    }
    
    public String SQLGeneric(String Connection1,String UserPass,String ContainerValues, String TableName, String ID) throws Exception{
        String JDBC_URL = Connection1;
        String Values = "";
        String[] UserAndPass = UserPass.split(":");
        String USER = UserAndPass[0];
        String PASSWORD = UserAndPass[1];  
        Connection connection = DriverManager.getConnection(JDBC_URL, USER, PASSWORD);
        connection.close();       
        return Values;
    }
    
    public void SQLDeleteID(String Connection1,String UserPass, String TableName, String ID) throws Exception{
        // Deletes the rows whose id equals ID, bound as a parameter.
        String JDBC_URL = Connection1;
        String[] UserAndPass = UserPass.split(":");
        String USER = UserAndPass[0];
        String PASSWORD = UserAndPass[1];  
        Connection connection = DriverManager.getConnection(JDBC_URL, USER, PASSWORD);
        deleteData(connection, TableName, ID);
        connection.close();       
    }
    
    public String APIRequest(String URL1, String Key) throws Exception{
        // Sends a GET request with the key in the x-api-key header and returns the body with its
        // line breaks removed, since the lines are appended without separators. Any status other
        // than 200 throws NullPointerException("GET request failed."). The status code and the
        // body are also printed to standard output.
        String GET_URL = URL1;
        String API_KEY = Key;
        String ReturnData = "";
        URL url = new URL(GET_URL);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("x-api-key", API_KEY);
        int responseCode = connection.getResponseCode();
        System.out.println("GET Response Code: " + responseCode);
        if (responseCode == HttpURLConnection.HTTP_OK) {
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String inputLine;
            StringBuilder content = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {
                content.append(inputLine);
            }
            in.close();
            System.out.println("Response: " + content.toString());
            ReturnData = content.toString();
        } else {
            throw new NullPointerException("GET request failed.");
        }
        return ReturnData;
    }
    
    private static void createTable(Connection connection, String tableName, String columnsDefinition) throws SQLException {
        // IF NOT EXISTS makes a repeat call on an existing table do nothing, even if the column
        // list differs.
        String createTableSQL = "CREATE TABLE IF NOT EXISTS " + tableName + " (" + columnsDefinition + ")";
        try (Statement statement = connection.createStatement()) {
            statement.execute(createTableSQL);
        }
    }
    
    private static String queryData(Connection connection,String TableName, String Name ) throws SQLException {
        // getString(Name) picks the column by its label; a SQL null is appended as the text "null"
        // by string concatenation.
        String queryDataSQL = "SELECT * FROM "+TableName;
        String name = "";
        try (Statement statement = connection.createStatement()) {
            try (ResultSet resultSet = statement.executeQuery(queryDataSQL)) {
                while (resultSet.next()) {
                    name = name + resultSet.getString(Name) +":";
                }
            }
        }
        return name;
    }
    
    private static String queryDataRow(Connection connection,String TableName, String ID ) throws SQLException {
        // JDBC numbers columns from 1, hence the loop bounds used below.
        String queryDataSQL = "SELECT * FROM "+TableName+" WHERE id=?";
        String name = "";
        try (PreparedStatement statement = connection.prepareStatement(queryDataSQL)) {
            statement.setObject(1, ID);
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) name = name + resultSet.getString(i) +":";
                }
            }
        }
        return name;
    }
    
    private static void insertData(Connection connection, String tableName, String Names, String values) throws Exception {
        // Adds one placeholder per colon-separated value and cuts the trailing ", " off, so three
        // values give "VALUES (?, ?, ?)". split drops trailing empty strings, so "30:" yields a
        // single value. Values are bound as strings through setObject, leaving conversion to each
        // column's type to the driver and database.
        String[] columnValues = values.split(":");
        StringBuilder insertDataSQL = new StringBuilder("INSERT INTO " + tableName + " "+Names + " VALUES (");
        // Build the SQL string
        for (int i = 0; i < columnValues.length; i++) {
            insertDataSQL.append("?, ");
        }
        insertDataSQL.delete(insertDataSQL.length() - 2, insertDataSQL.length()); // Remove the trailing comma and space
        insertDataSQL.append(")");
        PreparedStatement preparedStatement = connection.prepareStatement(insertDataSQL.toString(),Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < columnValues.length; i++) {
            preparedStatement.setObject(i + 1, columnValues[i]);
        }
        preparedStatement.executeUpdate();
    }
    
    private static void updateData(Connection connection, String tableName, String id, String values) throws Exception {
        String[] columnValues = values.split(":");
        StringBuilder updateDataSQL = new StringBuilder("UPDATE " + tableName + " SET ");
        for (int i = 0; i < columnValues.length; i++) {
            updateDataSQL.append("column").append(i + 1).append("=?, ");
        }
        updateDataSQL.delete(updateDataSQL.length() - 2, updateDataSQL.length()); // Remove the trailing comma and space
        updateDataSQL.append(" WHERE id=?");
        PreparedStatement preparedStatement = connection.prepareStatement(updateDataSQL.toString());
        for (int i = 0; i < columnValues.length; i++) {
            preparedStatement.setObject(i + 1, columnValues[i]);
        }
        preparedStatement.setObject(columnValues.length + 1, id);
        preparedStatement.executeUpdate();
    }
    
    private static String GenericData(Connection connection,String Name ) throws SQLException {
        String queryDataSQL = Name;
        String name = "";
        try (Statement statement = connection.createStatement()) {
            try (ResultSet resultSet = statement.executeQuery(queryDataSQL)) {
                while (resultSet.next()) {
                    name = name + resultSet.toString() +":";
                }
            }
        }
        return name;
    } 
    
    private static void deleteData(Connection connection, String tableName, String id) throws Exception {
        String deleteDataSQL = "DELETE FROM " + tableName + " WHERE id=?";
        PreparedStatement preparedStatement = connection.prepareStatement(deleteDataSQL);
        preparedStatement.setObject(1, id);
        preparedStatement.executeUpdate();
    }
    
    public void CreateExcel(String path, String Filename, String Worksheet) throws Exception
    {
        // Creates a new .xlsx workbook with one sheet named Worksheet and writes it out, replacing
        // any existing file.
        XSSFWorkbook workbook = new XSSFWorkbook();
        workbook.createSheet(Worksheet);      
        FileOutputStream out = new FileOutputStream(new File(CorOS(path) + OSFS() + Filename));
        workbook.write(out);
        out.close();
    }
    
    public void CreateBitmap(String path, String Filename, String xSize, String ySize, String Colour) throws Exception{
        // Creates an RGB BMP of xSize × ySize filled with one colour. Colour is a decimal integer
        // whose low byte is red, the next byte green and the third blue; this matches the band
        // order of a TYPE_INT_RGB raster and the value ReadPixel returns, so 16777215 gives white
        // and 255 gives pure red.
        int bild[][][] = new int[4][Integer.parseInt(xSize) + 1][Integer.parseInt(ySize) + 1];
        BufferedImage bimage = new BufferedImage(Integer.parseInt(xSize), Integer.parseInt(ySize), BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = bimage.getRaster();
        int px1[] = new int[3];
        int x1, y1,ColourInt;
        //convert ARGB Colour to 0 - 256 scale to fit into what the drawing libirary wants
        ColourInt = Integer.parseInt(Colour);
        // bitExtracted(c, 8, p) takes 8 bits starting at bit p - 1, so positions 1, 9 and 17
        // select bits 0-7, 8-15 and 16-23.
        px1[0] = bitExtracted(ColourInt,8,1);
        px1[1] = bitExtracted(ColourInt,8,9);
        px1[2] = bitExtracted(ColourInt,8,17);
        x1 = raster. getWidth();
        y1 = raster.getHeight();
        int x = 0;
        // x is declared outside the loops and reset after each row, so every row starts again at
        // column 0.
        for (int y = 0; y < y1; y++) {
            for (;x < x1; x++) {
                    raster.setPixel(x,y,px1);
            }
            x = 0;
        }
        bimage.setData(raster);
        ImageIO.write(bimage,"BMP", new File(CorOS(path) + OSFS() + Filename));
    }
    public BufferedImage WritePixel(String path, String Filename, String xCord, String yCord, String Colour, boolean shell, boolean revert, boolean Load, BufferedImage image1) throws Exception{
        // Sets one pixel, or with shell also its eight neighbours, to the packed colour. With Load
        // true, it draws on image1 and skips the file, so calls can be chained and saved once with
        // SaveLoadedImage; with Load false, it reads the file, draws and writes it back.
        // Coordinates may carry decimals, which are cut toward zero, and revert measures y from
        // the bottom as height - y. A pixel outside the raster throws
        // ArrayIndexOutOfBoundsException, so shell needs a one-pixel margin around the point.
        File file = new File(CorOS(path) + OSFS() + Filename);
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
            image = ImageIO.read(file);   
        }
        WritableRaster raster1 = image.getRaster();
        int y1 = raster1.getHeight();
        int x = 0;
        int y = 0;
        x = (int) Double.parseDouble(xCord);
        y = (int) Double.parseDouble(yCord);
        if (revert == true)
        {
            y = y1 - y;
        }
        int px1[] = {0, 0, 0};
        int ColourInt;
        //convert ARGB Colour to 0 - 256 scale to fit into what the drawing libirary wants
        ColourInt = Integer.parseInt(Colour);
        px1[0] = bitExtracted(ColourInt,8,1);
        px1[1] = bitExtracted(ColourInt,8,9);
        px1[2] = bitExtracted(ColourInt,8,17);
        if (shell == true)
        {
            raster1.setPixel(x + 1, y, px1);
            raster1.setPixel(x - 1, y, px1);
            raster1.setPixel(x + 1, y + 1, px1);
            raster1.setPixel(x - 1, y - 1, px1);

            raster1.setPixel(x + 1, y - 1, px1);
            raster1.setPixel(x - 1, y + 1, px1);

            raster1.setPixel(x, y - 1, px1);
            raster1.setPixel(x, y + 1, px1);

        }
        raster1.setPixel(x, y, px1);
        image.setData(raster1);
        if(Load == false){
            ImageIO.write(image, "BMP", new File(CorOS(path) + OSFS() + Filename));
        }
        return image;
    }
    
    public String ReadPixel(String path, String Filename, String xCord, String yCord, boolean revert, boolean Load, BufferedImage image1) throws Exception
    {
        // Returns the pixel's colour as red + green × 256 + blue × 65536 in decimal, the same
        // packed form the drawing methods take, so a pixel of 10, 20, 30 gives "1971210". Unlike
        // WritePixel, the coordinates must be whole numbers here, since Integer.parseInt rejects
        // decimals.
        File file = new File(CorOS(path) + OSFS() + Filename);
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
        image = ImageIO.read(file);    
        }
        WritableRaster raster1 = image.getRaster();
        int y1 = raster1.getHeight();
        int x = Integer.parseInt(xCord);
        int y = Integer.parseInt(yCord);
        int px1[] = {0, 0, 0};
        px1[0] = 0;
        px1[1] = 0;
        px1[2] = 0;
        String Colour;
        if (revert == true)
        {
            y = y1 - y;
        }
        px1 = raster1.getPixel(x, y, px1);
        Colour = Integer.toString(px1[0] + (px1[1] * 256) + (px1[2] * 256 * 256));
        return Colour;
    }
    
        public BufferedImage WriteBitMapText(String path, String Filename, String Cords, String Config, String Data, boolean revert, boolean Load, BufferedImage image1) throws Exception{
            // Draws Data as text. Config is "font:style:size:colour"; the style part is not read,
            // so the font is plain, and the colour uses the packed red, green, blue form, so
            // "Arial:Plain:12:0" gives black 12-point Arial. Cords has four parts split by ":" or
            // "'": the x and y of the text's baseline start, a rotation in degrees applied to the
            // glyphs, and a fourth value that is not read. revert counts y from the bottom.
            File file = new File(CorOS(path) + OSFS() + Filename);
            BufferedImage image;
            if(Load == true){
                image = image1;
            }else{
                image = ImageIO.read(file);
            }
            WritableRaster RwSen = image.getRaster();
            String parts[] = Config.split(":");
            String parts2[] = Cords.split(":");
            if (parts2.length != 4)
            {
                parts2 = Cords.split("'");
                if (parts2.length != 4)
                {
                    throw (new Exception("Number of delimitors or type faulty "));
                }
            }
            Font fontEx = new Font(parts[0], Font.PLAIN, Integer.parseInt(parts[2]));
            int fontIndex = Integer.parseInt(parts[3]);      
            Graphics2D g = image.createGraphics();
            g.setFont(fontEx);
            int x = (int) Double.parseDouble(parts2[0]);
            int y = (int) Double.parseDouble(parts2[1]);
            if (revert == true)
            {
                y = RwSen.getHeight() - y;
            }
            float col[] = new float[3];
            col = Color.RGBtoHSB(bitExtracted(fontIndex,8,1), bitExtracted(fontIndex,8,9), bitExtracted(fontIndex,8,17), null);
            g.setColor(Color.getHSBColor(col[0], col[1], col[2]));
            AffineTransform affineTransform = new AffineTransform();
            affineTransform.rotate(Math.toRadians(Integer.parseInt(parts2[2])), 0, 0);
            Font rotatedFont = fontEx.deriveFont(affineTransform);
            g.setFont(rotatedFont);
            g.drawString(Data, x, y);
            image.setData(RwSen);
            if(Load == false){
                ImageIO.write(image,"BMP", new File(CorOS(path) + OSFS() + Filename));
            }
            return image;
        }
    public BufferedImage WriteBitRectangle(String path, String Filename, String Cords, String Colour, boolean fill, boolean doubleline, boolean revert, boolean Load, boolean Center, BufferedImage image1) throws Exception
    {
        // Draws a rectangle outline or a filled box in the packed colour. Cords with ":" means
        // x:y:width:height; with "'", it means two opposite corners, which FC marks and which are
        // turned into the top-left corner and a size. For "50'10'20'40", the x values give left 20
        // and width 30, and the y values give top 10 and height 30. revert flips y1, and y2 only
        // when it is a corner. Center treats x1, y1 as the middle by moving back half the size, so
        // 100:100:40:20 starts at 80, 90.
        File file = new File(CorOS(path) + OSFS() + Filename);
        Integer tmp = 0;
        boolean FC = false;
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
            image = ImageIO.read(file);
        }
        WritableRaster RwRe = image.getRaster();
        float col[] = new float[3];
        int fontIndex;
        String parts2[] = Cords.split(":");
        if (parts2.length != 4)
        {
            parts2 = Cords.split("'");
            if (parts2.length != 4)
            {
                throw (new Exception("Number of delimitors or type faulty "));

            }
            else
            {
                FC = true;
            }
        }
        else
        {
            FC = false;
        }
        //convert ARGB Colour to 0 - 256 scale to fit into what the drawing libirary wants
        fontIndex = Integer.parseInt(Colour);

        Graphics2D g = image.createGraphics();
        col = Color.RGBtoHSB(bitExtracted(fontIndex,8,1), bitExtracted(fontIndex,8,9), bitExtracted(fontIndex,8,17), null);
        g.setColor(Color.getHSBColor(col[0], col[1], col[2]));
        int x1 = (int) Double.parseDouble(parts2[0]);
        int y1 = (int) Double.parseDouble(parts2[1]);
        int x2 = (int) Double.parseDouble(parts2[2]);
        int y2 = (int) Double.parseDouble(parts2[3]);
        if (revert == true)
        {
            y1 = RwRe.getHeight() - y1;
            if (FC)
            {
                y2 = RwRe.getHeight() - y2;
            }
        }
        if (FC)
        {
            if (x1 > x2)
            {
                tmp = x2;
                x2 = x1 - x2;
                x1 = tmp;
            }
            else
            {
                x2 = x2 - x1;
            }
            if (y1 > y2)
            {
                tmp = y2;
                y2 = y1 - y2;
                y1 = tmp;
            }
            else
            {
                y2 = y2 - y1;
            }
        }
        if (Center == true)
        {
            x1 = x1 - (x2 / 2);
            y1 = y1 - (y2 / 2);
        }
        if (fill)
        {
            g.fillRect(x1, y1, x2, y2);
        }
        else
        {
            g.drawRect(x1, y1, x2, y2);
            if (doubleline)
            {
                // The second outline is shifted one pixel right and one pixel up, doubling the
                // line on those sides.
                g.drawRect(x1 + 1, y1 - 1, x2, y2);
            }
        }
        image.setData(RwRe);
        if(Load == false){
            ImageIO.write(image, "BMP", new File(CorOS(path) + OSFS() + Filename));
        }
        return image;
    }

    public void SaveLoadedImage(String path, String Filename, BufferedImage image) throws Exception{
        // Saves an image built up by calls with Load true, in the BMP format the drawing methods
        // use.
        ImageIO.write(image,"BMP", new File(CorOS(path) + OSFS() + Filename));
    }
    
    public BufferedImage WriteBit3DRectangle(String path, String Filename, String Cords, String Colour, boolean fill, boolean doubleline, boolean revert, boolean Load, boolean Center, BufferedImage image1) throws Exception
    {
        // Uses the same coordinate handling as WriteBitRectangle, but doubleline is passed as the
        // raised flag of draw3DRect or fill3DRect, choosing a raised rather than a sunken edge; no
        // second outline is drawn.
        File file = new File(CorOS(path) + OSFS() + Filename);
        boolean FC = false;
        Integer tmp = 0;
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
            image = ImageIO.read(file);
        }
        WritableRaster RwRe = image.getRaster();
        float col[] = new float[3];
        int fontIndex;
        String parts2[] = Cords.split(":");
        if (parts2.length != 4)
        {
            parts2 = Cords.split("'");
            if (parts2.length != 4)
            {
                throw (new Exception("Number of delimitors or type faulty "));

            }
            else
            {
                FC = true;
            }
        }
        else
        {
            FC = false;
        }
        //convert ARGB Colour to 0 - 256 scale to fit into what the drawing libirary wants
        fontIndex = Integer.parseInt(Colour);

        Graphics2D g = image.createGraphics();
        col = Color.RGBtoHSB(bitExtracted(fontIndex,8,1), bitExtracted(fontIndex,8,9), bitExtracted(fontIndex,8,17), null);
        g.setColor(Color.getHSBColor(col[0], col[1], col[2]));
        Integer x1 = (int) Double.parseDouble(parts2[0]);
        Integer y1 = (int) Double.parseDouble(parts2[1]);
        Integer x2 = (int) Double.parseDouble(parts2[2]);
        Integer y2 = (int) Double.parseDouble(parts2[3]);
        if (revert == true)
        {
            y1 = RwRe.getHeight() - y1;
            if (FC)
            {
                y2 = RwRe.getHeight() - y2;
            }
        }
        if (FC)
        {
            if (x1 > x2)
            {
                tmp = x2;
                x2 = x1 - x2;
                x1 = tmp;
            }
            else
            {
                x2 = x2 - x1;
            }
            if (y1 > y2)
            {
                tmp = y2;
                y2 = y1 - y2;
                y1 = tmp;
            }
            else
            {
                y2 = y2 - y1;
            }
        }
        if (Center)
        {
            x1 = x1 - (x2 / 2);
            y1 = y1 - (y2 / 2);
        }
        if (!fill)
        {
            g.draw3DRect(x1, y1, x2, y2, doubleline);
        }
        else
        {
            g.fill3DRect(x1, y1, x2, y2, doubleline);
        }
        image.setData(RwRe);
        if(Load == false)
        {
            ImageIO.write(image, "BMP", new File(CorOS(path) + OSFS() + Filename));
        }
        return image;
    }

    public BufferedImage WriteBitCircle(String path, String Filename, String Cords, String Colour, boolean fill, boolean revert, boolean Load, boolean Center, BufferedImage image1) throws Exception
    {
        // Draws an oval inside the bounding box given by Cords, with the same ":" size form, "'"
        // corner form, revert and Center rules as WriteBitRectangle; equal width and height give a
        // circle.
        boolean FC = false;
        File file = new File(CorOS(path) + OSFS() + Filename);
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
            image = ImageIO.read(file);    
        }
        WritableRaster RwC1 = image.getRaster();
        float col[] = new float[3];
        int fontIndex;       
        String parts2[] = Cords.split(":");
        if (parts2.length != 4)
        {
            parts2 = Cords.split("'");
            if (parts2.length != 4)
            {
                throw (new Exception("Number of delimitors or type faulty "));

            }
            else
            {
                FC = true;
            }
        }
        else
        {
            FC = false;
        }
        //convert ARGB Colour to 0 - 256 scale to fit into what the drawing libirary wants
        fontIndex = Integer.parseInt(Colour);

        Graphics g = image.getGraphics();        
        col = Color.RGBtoHSB(bitExtracted(fontIndex,8,1), bitExtracted(fontIndex,8,9), bitExtracted(fontIndex,8,17), null);
        Integer x1 = (int) Double.parseDouble(parts2[0]);
        Integer y1 = (int) Double.parseDouble(parts2[1]);
        Integer x2 = (int) Double.parseDouble(parts2[2]);
        Integer y2 = (int) Double.parseDouble(parts2[3]);
        if (revert == true)
        {
            y1 = RwC1.getHeight() - y1;
            if (FC)
            {
                y2 = RwC1.getHeight() - y2;
            }
        }
        if (FC)
        {
            if (x1 > x2)
            {
                Integer tmp = x2;
                x2 = x1 - x2;
                x1 = tmp;
            }
            else
            {
                x2 = x2 - x1;
            }
            if (y1 > y2)
            {
                Integer tmp = y2;
                y2 = y1 - y2;
                y1 = tmp;
            }
            else
            {
                y2 = y2 - y1;
            }
        }
        if (Center == true)
        {
            x1 = x1 - (x2 / 2);
            y1 = y1 - (y2 / 2);
        }
        g.setColor(Color.getHSBColor(col[0], col[1], col[2]));
        if (fill)
        {
            g.fillOval(x1, y1, x2, y2);
        }
        else
        {
            g.drawOval(x1, y1, x2, y2);
        }
        image.setData(RwC1);
        if(Load == false)
        {
            ImageIO.write(image, "BMP", new File(CorOS(path) + OSFS() + Filename));
        }
        return image;
    }
    
    public BufferedImage WriteBitLine(String path, String Filename, String Cords, String Colour,boolean revert, boolean Load, BufferedImage image1) throws Exception
    {
        // Draws a line from (x1, y1) to (x2, y2); both separator forms mean two end points here,
        // and revert flips both y values.
        File file = new File(CorOS(path) + OSFS() + Filename);
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
            image = ImageIO.read(file);    
        }
        WritableRaster RwC1 = image.getRaster();
        float col[] = new float[3];
        int fontIndex;
        String parts2[] = Cords.split(":");
        if (parts2.length != 4)
        {
            parts2 = Cords.split("'");
            if (parts2.length != 4)
            {
                throw (new Exception("Number of delimitors or type faulty "));

            }
        }
        //convert ARGB Colour to 0 - 256 scale to fit into what the drawing libirary wants
        fontIndex = Integer.parseInt(Colour);

        Graphics g = image.getGraphics();
        col = Color.RGBtoHSB(bitExtracted(fontIndex,8,1), bitExtracted(fontIndex,8,9), bitExtracted(fontIndex,8,17), null);
        g.setColor(Color.getHSBColor(col[0], col[1], col[2]));
        int x1 = (int) Double.parseDouble(parts2[0]);
        int y1 = (int) Double.parseDouble(parts2[1]);
        int x2 = (int) Double.parseDouble(parts2[2]);
        int y2 = (int) Double.parseDouble(parts2[3]);
        if (revert == true)
        {
            y1 = RwC1.getHeight() - y1;
            y2 = RwC1.getHeight() - y2;
        }
        g.drawLine(x1, y1, x2, y2);
        image.setData(RwC1);
        if(Load == false)
        {
            ImageIO.write(image, "BMP", new File(CorOS(path) + OSFS() + Filename));
        }
        return image;
        
    }
    public BufferedImage WriteBitPoly(String path, String Filename, String Cordsv1, String Cordsv2, String Colour, boolean origin, boolean Load, boolean Fill, BufferedImage image1) throws Exception
    {
        // Draws a polygon from two lists of x:y pairs, Cordsv1 first, then Cordsv2. With origin
        // false, both lists run forward; with origin true, Cordsv2 is walked backwards, so two
        // lines given in the same direction join into a closed band. For "0:0:10:0" and
        // "0:5:10:5", origin true gives (0,0), (10,0), (10,5), (0,5), a rectangle, while origin
        // false gives (0,0), (10,0), (0,5), (10,5), a crossed shape. Each list must hold an even
        // count of values.
        File file = new File(CorOS(path) + OSFS() + Filename);
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
            image = ImageIO.read(file);    
        }
        WritableRaster RwC1 = image.getRaster();
        String parts2[] = Cordsv1.split(":");
        if (parts2.length < 1)
        {
            parts2 = Cordsv1.split("'");
            if (parts2.length < 1)
            {
                throw (new Exception("Number of delimitors or type faulty "));
            }
        }
        String parts3[] = Cordsv2.split(":");
        if (parts3.length < 1)
        {
            parts3 = Cordsv2.split("'");
            if (parts3.length < 1)
            {
                throw (new Exception("Number of delimitors or type faulty "));
            }
        }
        // num counts the pairs; xPos and yPos are each filled in two passes, x values from even
        // indices and y values from odd ones.
        int num = ((parts2.length / 2) + (parts3.length / 2));
        int numv1 = parts2.length;
        int numv2 = parts3.length;
        int ColourInt = Integer.parseInt(Colour);
        int xPos[] = new int[num];
        int yPos[] = new int[num];
        Graphics g = image.getGraphics();
        float col[] = new float[3];
        col = Color.RGBtoHSB(bitExtracted(ColourInt,8,1), bitExtracted(ColourInt,8,9), bitExtracted(ColourInt,8,17), null);
        g.setColor(Color.getHSBColor(col[0], col[1], col[2]));
        int i = 0;
        int x = 0;
        if (!origin)
        {
            for (i = 0; i < numv1 - 1; i = i + 2)
            {
                xPos[x] = (int) Double.parseDouble(parts2[i]);
                x++;
            }
            for (i = 0; i < numv2 - 1; i = i + 2)
            {
                xPos[x] = (int) Double.parseDouble(parts3[i]);
                x++;
            }
            x = 0;
            for (i = 1; i < numv1; i = i + 2)
            {
                yPos[x] = (int) Double.parseDouble(parts2[i]);
                x++;
            }
            for (i = 1; i < numv2; i = i + 2)
            {
                yPos[x] = (int) Double.parseDouble(parts3[i]);
                x++;
            }
        }
        else
        {
            for (i = 0; i < numv1; i = i + 2)
            {
                xPos[x] = (int) Double.parseDouble(parts2[i]);
                x++;
            }
            for (i = numv2 - 2; i >= 0; i = i - 2)
            {
                xPos[x] = (int) Double.parseDouble(parts3[i]);
                x++;
            }
            x = 0;
            for (i = 1; i < numv1; i = i + 2)
            {
                yPos[x] = (int) Double.parseDouble(parts2[i]);
                x++;
            }
            for (i = numv2 - 1; i > 0; i = i - 2)
            {
                yPos[x] = (int) Double.parseDouble(parts3[i]);
                x++;
            }
        }
        if (!Fill)
        {
            g.drawPolygon(xPos, yPos, num);
        }
        else
        {
            g.fillPolygon(xPos, yPos, num);
        }
        image.setData(RwC1);
        if(Load == false)
        {
            ImageIO.write(image, "BMP", new File(CorOS(path) + OSFS() + Filename));
        }
        return image;
    }
    public BufferedImage WriteImageX(String path, String Filename, String Cords, String FilenameImage, String DirImage, boolean revert, boolean Load, boolean Center, BufferedImage image1) throws Exception
    {
        // Pastes the image file FilenameImage from DirImage with its top-left corner at x1, y1,
        // scaled by the third and fourth values as percentages of its own size, so 50:50 draws it
        // at half width and half height. Cords is split by ":" or "'", and both forms mean the
        // same here.
        File file = new File(CorOS(path) + OSFS() + Filename);
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
            image = ImageIO.read(file);    
        }
        WritableRaster RwC1 = image.getRaster();
        String parts2[] = Cords.split(":");
        if (parts2.length != 4)
        {
            parts2 = Cords.split("'");
            if (parts2.length != 4)
            {
                throw (new Exception("Number of delimitors or type faulty "));
            }
        }
        Graphics g = image.getGraphics();
        File file2 = new File(CorOS(DirImage) + OSFS() + FilenameImage);
        BufferedImage image2 = ImageIO.read(file2);
        RwC1 = image.getRaster();
        WritableRaster RwC2 = image2.getRaster();
        
        Integer sizeX = RwC2.getWidth();
        Integer sizeY = RwC2.getHeight();
        Integer x1 = (int) Double.parseDouble(parts2[0]);
        Integer y1 = (int) Double.parseDouble(parts2[1]);
        Integer x2 = (int) Double.parseDouble(parts2[2]);
        Integer y2 = (int) Double.parseDouble(parts2[3]);
        try{
            // Dividing by 100.0 keeps the fraction; integer division would turn any percentage
            // under 100 into a size of 0.
            sizeX = (int) ((x2 / 100.0) * RwC2.getWidth());
            sizeY = (int) ((y2 / 100.0) * RwC2.getHeight());
        }catch(Exception e){

        }
        if (revert == true)
        {
            y1 = RwC1.getHeight() - y1;
        }
        if (Center == true)
        {
            x1 = (x1 - (x2 / 2));
            y1 = y1 - (y2 / 2);
        }
        g.drawImage(image2, x1, y1, sizeX, sizeY, null);
        image.setData(RwC1);
        if(Load == false)
        {
            ImageIO.write(image, "BMP", new File(CorOS(path) + OSFS() + Filename));
        }
        return image;
    }
    public BufferedImage WriteImageXSize(String path, String Filename, String Cords, String FilenameImage, String DirImage, boolean revert, boolean Load, boolean Center, BufferedImage image1) throws Exception
    {
        // Pastes an image stretched to fill the box between two corners: the size is the absolute
        // difference of the x values and of the y values, so 10:10:110:60 gives 100 × 50. The
        // image is drawn starting at the first corner.
        File file = new File(CorOS(path) + OSFS() + Filename);
        BufferedImage image;
        if(Load == true){
            image = image1;
        }else{
            image = ImageIO.read(file);    
        }
        WritableRaster RwC1 = image.getRaster();
        String parts2[] = Cords.split(":");
        if (parts2.length != 4)
        {
            parts2 = Cords.split("'");
            if (parts2.length != 4)
            {
                throw (new Exception("Number of delimitors or type faulty "));
            }
        }
        Graphics g = image.getGraphics();
        File file2 = new File(CorOS(DirImage) + OSFS() + FilenameImage);
        BufferedImage image2 = ImageIO.read(file2);
        RwC1 = image.getRaster();
        WritableRaster RwC2 = image2.getRaster();
        Integer sizeX = RwC2.getWidth();
        Integer sizeY = RwC2.getHeight();
        Integer x1 = (int) Double.parseDouble(parts2[0]);
        Integer y1 = (int) Double.parseDouble(parts2[1]);
        Integer x2 = (int) Double.parseDouble(parts2[2]);
        Integer y2 = (int) Double.parseDouble(parts2[3]);
        try{
            if(x1 > x2){
             sizeX = x1 - x2;
            }else{
             sizeX = x2 - x1;
            }
            if(y1 > y2){
             sizeY = y1 - y2;
            }else{
             sizeY = y2 - y1;
            }
        }catch(Exception e){
            System.out.println("Failed");
        }
        if (revert == true)
        {
            y1 = RwC1.getHeight() - y1;
        }
        if (Center == true)
        {
            x1 = (x1 - (x2 / 2));
            y1 = y1 - (y2 / 2);
        }
        g.drawImage(image2, x1, y1, sizeX, sizeY, null);
        image.setData(RwC1);
        if(Load == false)
        {
            ImageIO.write(image, "BMP", new File(CorOS(path) + OSFS() + Filename));
        }
        return image;
    }
    // Extracts an entry from the list format built by ListFiles
    public String GetFile(String Files, String FileAtPos)
    {
        // Finds the tag "<FileAtPos>" and reads the entry after it. For "<1>007run.cfg" and
        // position "1", characters 4 and 5 read "07", and the 7 characters from index 6 give
        // "run.cfg". A missing tag returns "NotFound".
        int FileAtPosI = 0;
        int prefix = 0;
        int index = Files.indexOf("<" + FileAtPos + ">");
        if (index != -1)
        {
            // The tag is 3 characters for positions 1 to 9, and prefix adds one character for each
            // extra digit, so "<12>" shifts every read one place right.
            if (Integer.parseInt(FileAtPos) > 9)
            {
                prefix = 1;
            }
            if (Integer.parseInt(FileAtPos) > 99)
            {
                prefix = 2;
            }
            if (Integer.parseInt(FileAtPos) > 999)
            {
                prefix = 3;
            }
            if (Integer.parseInt(FileAtPos) > 9999)
            {
                prefix = 4;
            }
            FileAtPos = Files.substring(index + 4 + prefix, index + 6 + prefix);
            FileAtPosI = Integer.parseInt(FileAtPos);
            FileAtPos = Files.substring(index + 6 + prefix, index + 6 + FileAtPosI + prefix);
            if (FileAtPos == null)
            {
                FileAtPos = "";
            }
        }
        else
        {
            FileAtPos = "NotFound";
        }
        return FileAtPos;
    }
    public BufferedImage ExtractHelpPDF(String pdfFile) throws Exception
    {

        // Renders a help PDF as a bitmap. The first file in @home/Help whose name contains pdfFile
        // is read with ReadPDF, and its text is written to Help.txt. Each line is then drawn onto
        // a new 800 × 460 white Help.bmp in 12-point Arial, 13 pixels apart, starting at y 13. The
        // old Help.bmp and Help.txt are removed first, ignoring their absence, and the loop stops
        // when ReadFile throws FileEnd.
        String[] pdfFiles = new String[10];
        pdfFiles = ListFiles(pdfFile, "@home/Help/", false, true);
        pdfFile = GetFile(pdfFiles[0], "1");
        pdfFile = "@home/Help/" + pdfFile;
        String Dir = "@home";
        String Filename = "Help.bmp";
        String Cords = "";
        String Config = "Arial:Plain:12:0";
        String pdf = "";
        String text = "";
        String[] Header = new String[7];
        boolean fileEnd = false;
        Header[0] = "Name:";
        Header[1] = "Purpose:";
        Header[2] = "Data:";
        Header[3] = "Usage:";
        Header[4] = "Exceptions:";
        Header[5] = "Limitations:";
        Header[6] = "End:";
        int x = 1;
        int y = 13;
        int start = 1;
        try
        {
            DelFile(Dir, Filename);
        }
        catch (Exception e)
        {

        }
        try
        {
            DelFile("@home/", "Help.txt");
        }
        catch (Exception e)
        {

        }
        pdf = ReadPDF(pdfFile, "", "0", "0");
        WriteFile(pdf, "", "@home/", "Help.txt", 1);
        CreateBitmap(Dir, Filename, "800", "460", "16777215");
        File file = new File((CorOS(Dir) + OSFS() + Filename));
        BufferedImage image = ImageIO.read(file);
        int row = 1;
        while (fileEnd == false)
        {
            try
            {
                text = ReadFile("@home/", "Help.txt", row);
            }
            catch (FileEnd e)
            {
                fileEnd = true;
            }
            // A line that is a single space is skipped without using up a row, so the lines below
            // move up.
            if (!" ".equals(text))
            {
                // start counts the drawn lines, so the n-th drawn line has its baseline at 13 × n.
                Cords = Integer.toString(x) + ":" + Integer.toString(y * start) + ":0:0";
                // With Load false, WriteBitMapText rereads Help.bmp, draws one line and saves it
                // on every call; the image passed in is not used.
                image = WriteBitMapText(Dir, Filename, Cords, Config, text, false, false, image);
                start++;
            }
            row++;
        }
        ImageIO.write(image, "BMP", new File(CorOS(Dir) + OSFS() + Filename));
        return image;
    }
    //support for image fixture extractions
    public BufferedImage CopyPartImage(String Dir, String Filename, String ExtrDir, String ExtrFilename, String Fixture, boolean UseLoad, boolean Load, boolean revert, BufferedImage image1) throws Exception
    {
        // Takes the raster of the source image, from the file or from image1 when UseLoad is set,
        // and hands it with Fixture and revert to Cap.ExtractImage. The image returned is saved as
        // a BMP in ExtrDir unless Load is set, and is returned either way. Here the whole path,
        // file name included, goes through CorOS.
        File file = new File(CorOS(Dir + OSFS() + Filename));
        BufferedImage image;
        if(UseLoad == true){
            image = image1;
        }else{
            image = ImageIO.read(file);
        }
        WritableRaster RwC1 = image.getRaster();
        BufferedImage image2 = Cap.ExtractImage(Fixture,RwC1,revert);
        if(Load == false)
        {
            ImageIO.write(image2, "BMP", new File(CorOS(ExtrDir) + OSFS() + ExtrFilename));
        }
        return image2;
    }
    
    public void RecordSound(String Dir, String Filename, String lenght) throws Exception
    {
        // AudioFormat format currently constant
        AudioFormat audioFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100, 16, 2, 4, 44100, false);
        // Records from the default capture line for lenght milliseconds into a WAVE file: 44100
        // Hz, 16-bit signed little-endian stereo, 4 bytes per frame. AudioSystem.write blocks on
        // the line until its stream ends, so it runs on its own thread while this one sleeps.
        // Stopping and closing the line ends the stream, write returns, and join waits for it. A
        // write failure sets the static error flag, which is turned into an exception after the
        // join.
        DataLine.Info info = new DataLine.Info(TargetDataLine.class, audioFormat);
        if (!AudioSystem.isLineSupported(info))
        {
            throw (new Exception("Audio input not supported "));
        }
        TargetDataLine targetDataLine = (TargetDataLine) AudioSystem.getLine(info);
        targetDataLine.open(audioFormat);
        targetDataLine.start();
        AudioInputStream audioInputStream = new AudioInputStream(targetDataLine);
        File outputFile = new File(CorOS(Dir + OSFS() + Filename));
        Thread recordingThread = new Thread(() -> {
            try {
                AudioSystem.write(audioInputStream, AudioFileFormat.Type.WAVE, outputFile);
            } catch (IOException e) {
                error = true;
                e.printStackTrace();
            } finally {
                targetDataLine.stop();
                targetDataLine.close();
            }
        });
        // Reset before the thread starts, so a failure from an earlier recording does not carry
        // over.
        error = false;
        recordingThread.start();
        Thread.sleep(Integer.parseInt(lenght));
        targetDataLine.stop();
        targetDataLine.close();
        recordingThread.join();
        if(error){
            throw (new Exception("Audio failed"));
        }
    }
    public static SecretKey generateSecretKey(int Strenght) throws Exception {
        // Creates a random AES key whose size in bits is Strenght; AES accepts 128, 192 or 256,
        // and other sizes make init throw. The key is returned and not stored, so the caller must
        // keep it to decrypt later.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        keyGenerator.init(Strenght);
        return keyGenerator.generateKey();
    }    
    public void encryptFile(SecretKey secretKey, String inputFile, String outputFile, boolean Delete) throws Exception {
        // Streams inputFile through the cipher into outputFile in 4096-byte chunks.
        // try-with-resources closes the CipherOutputStream first, which writes the final padded
        // block before the file stream closes. Delete removes the plain file only after that block
        // has been written without an exception.
        File file = new File(inputFile);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);   
        try (FileInputStream inputStream = new FileInputStream(inputFile);
             FileOutputStream outputStream = new FileOutputStream(outputFile);
             CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher)) {

            byte[] buffer = new byte[4096];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                cipherOutputStream.write(buffer, 0, bytesRead);
            }
        }
        if(Delete){
            file.delete();
        }
    }
    public void decryptFile(SecretKey secretKey, String inputFile, String outputFile, boolean Delete) throws Exception {
        // Reverse of encryptFile, needing the same key and transformation; the final block is
        // handled when the cipher stream reaches the end of its input, and Delete then removes the
        // encrypted input.
        File file = new File(inputFile);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        try (FileInputStream inputStream = new FileInputStream(inputFile);
             CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
             FileOutputStream outputStream = new FileOutputStream(outputFile)) {

            byte[] buffer = new byte[4096];
            int bytesRead;

            while ((bytesRead = cipherInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        if(Delete){
            file.delete();
        }
    }
    // function to extract k bits from p position
    // and returns the extracted value as integer
    public int bitExtracted(int number, int k, int p) 
    { 
        // Shifts number right by p - 1 and masks the low k bits; for 1971210 with k 8 and p 9, the
        // shift gives 7700, and the mask leaves 20, the green part of a packed colour.
        return (((1 << k) - 1) & (number >> (p - 1) ) ); 
    } 
}
