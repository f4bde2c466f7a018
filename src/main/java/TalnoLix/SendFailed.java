package TalnoLix;

/**
 * Checked exception, so callers must catch or declare it.
 */
class SendFailed extends Exception

{
	public SendFailed(String s)
	{
		super(s); //Kallar konstruktorn i superklassen
	}
}
