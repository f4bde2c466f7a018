/*
 * Holds the program's version label as a public string field.
 */
package TalnoLix;

public class VersionNum {
	public String Version = "Version 1.0.826";
}
