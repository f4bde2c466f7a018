/*
 * Declares an empty class with no fields, constructors or methods.
 */
package TalnoLix;

public class RunThread
{
}
