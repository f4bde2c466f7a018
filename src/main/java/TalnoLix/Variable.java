package TalnoLix;

import TalnoLix.Tools.GUIIntermidiate;
import TalnoLix.Tools.Sorting;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.util.AffineTransformation;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.TimeZone;

public class Variable {
	/**
	 * Gateway to the variable store and to the coordinate, screen-size and deletion helpers; every
	 * read or write of the store in this class goes through it.
	 */
	public Sorting Sort = new Sorting();
	/**
	 * Expression, logic and rounding evaluator used by VariableMathAdvanced, VariableMathLogic and
	 * MathRound.
	 */
	public MathFunc MathFunctions = new MathFunc();
	/**
	 * Path helper used only by ConvPath to rewrite <d…d> markers.
	 */
	public FileManipulator File = new FileManipulator();

	/**
	 * Pass-through: returns the same array it was given without reading or changing any slot.
	 */
	public String[][][] InitVar(String[][][] Config) {
		return Config;
	}

	/**
	 * Runs calc over four operand pairs with one operator and stores the combined result in the
	 * variable named in slot 13. Pair one is variable 11 with literal 5, pair two variable 12 with
	 * literal 6, pair three variable 14 with literal 28, pair four variable 15 with literal 29;
	 * pairs one and two are combined, then three and four, then both halves, with seq values 0 to
	 * 6 marking each stage. An unnamed variable contributes "", which calc treats as text.
	 */
	public String[][][] VariableMath(String[][][] Config, int run) {
		String SValue1 = "";
		String SValue2 = "";
		String SValueTot = "";
		String SValueTot1 = "";
		String SValueTot2 = "";

		String Arit = Config[run][1][5];
		// Unlike the either-or lookups elsewhere in this class, a named variable does not replace
		// the literal here: its value becomes the left operand and the literal in slot 5 stays the
		// right one, so both take part.
		if (!Config[run][2][11].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		SValue2 = Config[run][2][5];
		// The seq argument tells calc which stage is running; operators 5, 7, 8 and 10 apply their
		// final conversion only at seq 6, and operators 11 and 12 act only at seq 0, 2 and 6.
		SValueTot1 = calc(Arit, SValue1, SValue2, 0);

		SValue1 = "";
		SValue2 = "";
		if (!Config[run][2][12].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		SValue2 = Config[run][2][6];
		SValueTot2 = calc(Arit, SValue1, SValue2, 1);
		// Stage 2 folds the first two partial results together; for operators 11 and 12 this stage
		// just passes the left value through, so pair two is dropped.
		SValueTot = calc(Arit, SValueTot1, SValueTot2, 2);

		SValue1 = "";
		SValue2 = "";
		if (!Config[run][2][14].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		}
		SValue2 = Config[run][2][28];
		SValueTot1 = calc(Arit, SValue1, SValue2, 3);

		SValue1 = "";
		SValue2 = "";
		if (!Config[run][2][15].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		}
		SValue2 = Config[run][2][29];
		SValueTot2 = calc(Arit, SValue1, SValue2, 4);
		// Stage 5 folds pairs three and four; for operators 11 and 12 stages 3, 4 and 5 yield ""
		// because calc has no branch for those seq values.
		SValueTot1 = calc(Arit, SValueTot1, SValueTot2, 5);

		// Worked trace with operator "0", variable 11 = "2", literal 5 = "3" and every other slot
		// empty: stage 0 gives "5", stage 1 gives "" + "" = "", stage 2 sees a whole number and
		// text so concatenates to "5", the second half is "", and stage 6 yields "5".
		SValueTot = calc(Arit, SValueTot, SValueTot1, 6);
		// The last argument is the current name count, recomputed from Config[0][4][0] for this
		// write.
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
				SValueTot, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Evaluates an expression string and stores the number in the variable named in slot 13. The
	 * expression is the literal in slot 5, or the whole value of variable 11 when slot 11 names
	 * one; markers inside it are expanded by ReplaceVar before MathFunctions.eval sees it.
	 */
	public String[][][] VariableMathAdvanced(String[][][] Config, int run) throws Exception {
		boolean toInt = false;
		double DValue1 = 0;
		String SValue1 = "";
		String SValueTot = "";

		SValue1 = Config[run][2][5];
		if (!Config[run][2][11].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		// Expansion has to come first because eval receives only the final text; <v…v> and <r…r>
		// markers would otherwise reach it unresolved.
		SValue1 = ReplaceVar(SValue1, Config);

		DValue1 = MathFunctions.eval(SValue1);
		// An empty slot 10 makes charAt(0) throw; the empty catch keeps toInt false, so the output
		// stays decimal.
		try{
			if (Config[run][2][10].charAt(0) == '1') {
				toInt = true;
			}
		}catch(Exception e){}
		
		// The cast truncates toward zero: 3.9 is stored as "3" and -3.9 as "-3"; without the flag,
		// Double.toString gives forms such as "3.9" or "1.0E10".
		if (toInt) {
			int xx = (int) DValue1;
			SValueTot = Integer.toString(xx);
		} else {
			SValueTot = Double.toString(DValue1);
		}
		
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
				SValueTot, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Evaluates a logic expression, stores "1" or "0" in the variable named in slot 13 and returns
	 * the same answer as a boolean. The expression source and marker expansion work as in
	 * VariableMathAdvanced, and the words true and false are turned into digits before
	 * MathFunctions.evalLogic runs.
	 */
	public boolean VariableMathLogic(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		Double DValue1 = 0.0;
		String SValue1 = "";
		String SValueTot = "";

		SValue1 = Config[run][2][5];
		if (!Config[run][2][11].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		SValue1 = ReplaceVar(SValue1, Config);

		// replaceAll matches inside longer words too, so any occurrence of these six spellings
		// becomes a digit wherever it sits in the expression.
		SValue1 = SValue1.replaceAll("true", "1");
		SValue1 = SValue1.replaceAll("True", "1");
		SValue1 = SValue1.replaceAll("TRUE", "1");
		SValue1 = SValue1.replaceAll("false", "0");
		SValue1 = SValue1.replaceAll("False", "0");
		SValue1 = SValue1.replaceAll("FALSE", "0");

		DValue1 = MathFunctions.evalLogic(SValue1);

		SValueTot = DValue1.toString();
		// Only a result printing as exactly "1.0" counts as true; 2.0, 0.5 or -1.0 all store "0"
		// and return false.
		if (SValueTot.equals("1.0")) {
			SValueTot = "1";
			stat = true;
		} else {
			SValueTot = "0";
			stat = false;
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
				SValueTot, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Builds a string of one repeated 0 or 1 character and stores it in the variable named in slot
	 * 13. The length comes from literal 5 or variable 11, the fill bit from literal 6 or variable
	 * 12, and the return value is false in every case. Example: length "4" and fill "true" give
	 * "1111".
	 */
	public boolean CreateBinary(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		int elements = 0;
		String binary = "";
		String Elements = Config[run][2][5];
		String InitialVal = Config[run][2][6];
		if (!Config[run][2][11].equals("")) {
			Elements = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			InitialVal = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}

		// Parsing as double and casting lets "3.7" act as 3; a count of zero or below leaves the
		// loop unrun and stores "".
		elements = (int) Double.parseDouble(Elements);

		InitialVal = InitialVal.replaceAll("true", "1");
		InitialVal = InitialVal.replaceAll("True", "1");
		InitialVal = InitialVal.replaceAll("TRUE", "1");
		InitialVal = InitialVal.replaceAll("false", "0");
		InitialVal = InitialVal.replaceAll("False", "0");
		InitialVal = InitialVal.replaceAll("FALSE", "0");
		// After the word mapping the fill must be exactly "0" or "1"; anything else, including "",
		// aborts the step with an exception before the store is touched.
		if (!InitialVal.equals("0") && !InitialVal.equals("1")) {
			throw new Exception("InitialVal value not accepted as it bitvalue: " + InitialVal);
		}
		for (int i = 0; i < elements; i++) {
			binary += InitialVal;
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), binary,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Replaces one character of a bit string and stores the result in the variable named in slot
	 * 14. The string comes from literal 27 or variable 13, the position from literal 5 or variable
	 * 11, and the new bit from literal 6 or variable 12, mapped and checked as in CreateBinary.
	 */
	public boolean setBinaryBit(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		int element = 0;
		String tmpBinary = "";
		String binary = Config[run][2][27];
		String Element = Config[run][2][5];
		String WriteVal = Config[run][2][6];
		if (!Config[run][2][11].equals("")) {
			Element = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			WriteVal = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][13].equals("")) {
			binary = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		}

		element = (int) Double.parseDouble(Element);

		WriteVal = WriteVal.replaceAll("true", "1");
		WriteVal = WriteVal.replaceAll("True", "1");
		WriteVal = WriteVal.replaceAll("TRUE", "1");
		WriteVal = WriteVal.replaceAll("false", "0");
		WriteVal = WriteVal.replaceAll("False", "0");
		WriteVal = WriteVal.replaceAll("FALSE", "0");

		if (!WriteVal.equals("0") && !WriteVal.equals("1")) {
			throw new Exception("Write value not accepted as it bitvalue: " + WriteVal);
		}

		// Positions count from the left starting at 0. Example: "0000" with position 2 and bit "1"
		// becomes "0010"; a position outside the string never matches i, so the string is stored
		// unchanged.
		for (int i = 0; i < binary.length(); i++) {
			if (element == i) {
				tmpBinary += WriteVal;
			} else {
				tmpBinary += binary.charAt(i);
			}
		}
		binary = tmpBinary;

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]), binary,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Reads one character of a bit string, stores it in the variable named in slot 14 and returns
	 * true when it is "1". Source and position slots match setBinaryBit.
	 */
	public boolean readBinaryBit(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		int element = 0;
		String binary = Config[run][2][27];
		String Element = Config[run][2][5];
		if (!Config[run][2][11].equals("")) {
			Element = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][13].equals("")) {
			binary = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		}

		element = (int) Double.parseDouble(Element);

		// Reading counts from the left starting at 0, as setBinaryBit does. An element outside the
		// string throws.
		binary = "" + binary.charAt(element);

		// Any other character, such as "0" or a stray letter, returns false but is still stored as
		// read.
		if (binary.equals("1")) {
			stat = true;
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]), binary,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Converts a number to its binary digits and stores them in the variable named in slot 14. The
	 * number comes from literal 27 or variable 13 and the minimum width from literal 5 or variable
	 * 11; both are truncated to int before use.
	 */
	public boolean DecimalToBinary(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		int element = 0;
		int decimal = 0;
		String tmpBinary = "";
		String Decimal = Config[run][2][27];
		String Element = Config[run][2][5];
		if (!Config[run][2][11].equals("")) {
			Element = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][13].equals("")) {
			Decimal = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		}

		element = (int) Double.parseDouble(Element);
		decimal = (int) Double.parseDouble(Decimal);

		// Integer.toBinaryString writes a negative number as its 32 two's-complement bits.
		tmpBinary = Integer.toBinaryString(decimal);
		int i = 0;
		// Zeros are prepended until the width is reached and a longer result is kept whole.
		// Example: 5 with width 8 becomes "00000101", while 300 with width 4 stays "100101100".
		while (element > tmpBinary.length()) {
			tmpBinary = "0" + tmpBinary;
			i++;
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
				tmpBinary, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Finds the smallest of up to four operands and stores it with its position as
	 * "value:position" in the variable named in slot 13. Operands come from literals 5, 6, 28, 29
	 * or variables 11, 12, 14, 15; empty operands are left out of the comparison, and the return
	 * value is false in every case.
	 */
	public boolean MathLowest(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		double lowest = 0;
		int lowestI = 0;
		boolean nm1 = true;
		boolean nm2 = true;
		boolean nm3 = true;
		boolean nm4 = true;
		String Num1 = Config[run][2][5];
		String Num2 = Config[run][2][6];
		String Num3 = Config[run][2][28];
		String Num4 = Config[run][2][29];
		String n = "";

		if (!Config[run][2][11].equals("")) {
			Num1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			Num2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][14].equals("")) {
			Num3 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][15].equals("")) {
			Num4 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		}

		// The nm flags record which operands were supplied; "0" is substituted only so the parses
		// below succeed, and the flags keep that placeholder from winning.
		if (Num1.equals("")) {
			nm1 = false;
			Num1 = "0";
		}
		if (Num2.equals("")) {
			nm2 = false;
			Num2 = "0";
		}
		if (Num3.equals("")) {
			nm3 = false;
			Num3 = "0";
		}
		if (Num4.equals("")) {
			nm4 = false;
			Num4 = "0";
		}

		// The int pass takes whole numbers only; any decimal makes it throw into the double pass.
		try {
			int numI1 = Integer.parseInt(Num1);
			int numI2 = Integer.parseInt(Num2);
			int numI3 = Integer.parseInt(Num3);
			int numI4 = Integer.parseInt(Num4);
			// Each branch demands that its operand exists and is no larger than every other
			// supplied one; branches are tried in order 1 to 4, so a tie goes to the lower
			// position. Example: "5", "3", "", "3" gives "3:2".
			if (nm1 && (numI1 <= numI2 || !nm2) && (numI1 <= numI3 || !nm3) && (numI1 <= numI4 || !nm4)) {
				lowestI = numI1;
				n = "1";
			} else if (nm2 && (numI2 <= numI1 || !nm1) && (numI2 <= numI3 || !nm3) && (numI2 <= numI4 || !nm4)) {
				lowestI = numI2;
				n = "2";
			} else if (nm3 && (numI3 <= numI2 || !nm2) && (numI3 <= numI1 || !nm1) && (numI3 <= numI4 || !nm4)) {
				lowestI = numI3;
				n = "3";
			} else if (nm4 && (numI4 <= numI2 || !nm2) && (numI4 <= numI3 || !nm3) && (numI4 <= numI1 || !nm1)) {
				lowestI = numI4;
				n = "4";
			}
			// When all four operands are empty no branch matches and the stored value is "0:" with
			// an empty position.
			Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Integer.toString(lowestI) + ":" + n, Config[0][4][1],
					Config[0][4][0].split(":variable:").length);
		} catch (Exception e) {
			// Reached when any operand is not a whole number; text still throws out of the step
			// here. Example: "2.5" and "4" give "2.5:1", with the value in Double.toString form.
			double num1 = Double.parseDouble(Num1);
			double num2 = Double.parseDouble(Num2);
			double num3 = Double.parseDouble(Num3);
			double num4 = Double.parseDouble(Num4);
			if (nm1 && (num1 <= num2 || !nm2) && (num1 <= num3 || !nm3) && (num1 <= num4 || !nm4)) {
				lowest = num1;
				n = "1";
			} else if (nm2 && (num2 <= num1 || !nm1) && (num2 <= num3 || !nm3) && (num2 <= num4 || !nm4)) {
				lowest = num2;
				n = "2";
			} else if (nm3 && (num3 <= num2 || !nm2) && (num3 <= num1 || !nm1) && (num3 <= num4 || !nm4)) {
				lowest = num3;
				n = "3";
			} else if (nm4 && (num4 <= num2 || !nm2) && (num4 <= num3 || !nm3) && (num4 <= num1 || !nm1)) {
				lowest = num4;
				n = "4";
			}
			Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Double.toString(lowest) + ":" + n, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		}
		return stat;
	}

	/**
	 * Mirror of MathLowest that keeps the largest supplied operand, with the same slots, empty
	 * handling, tie rule and "value:position" output.
	 */
	public boolean MathHighest(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		double highest = 0;
		int highestI = 0;
		boolean nm1 = true;
		boolean nm2 = true;
		boolean nm3 = true;
		boolean nm4 = true;
		String Num1 = Config[run][2][5];
		String Num2 = Config[run][2][6];
		String Num3 = Config[run][2][28];
		String Num4 = Config[run][2][29];
		String n = "";

		if (!Config[run][2][11].equals("")) {
			Num1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			Num2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][14].equals("")) {
			Num3 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][15].equals("")) {
			Num4 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		}

		if (Num1.equals("")) {
			nm1 = false;
			Num1 = "0";
		}
		if (Num2.equals("")) {
			nm2 = false;
			Num2 = "0";
		}
		if (Num3.equals("")) {
			nm3 = false;
			Num3 = "0";
		}
		if (Num4.equals("")) {
			nm4 = false;
			Num4 = "0";
		}

		try {
			int numI1 = Integer.parseInt(Num1);
			int numI2 = Integer.parseInt(Num2);
			int numI3 = Integer.parseInt(Num3);
			int numI4 = Integer.parseInt(Num4);
			// Example: "7", "", "9.5", "" fails this whole-number pass because of "9.5", and the
			// double pass stores "9.5:3".
			if (nm1 && (numI1 >= numI2 || !nm2) && (numI1 >= numI3 || !nm3) && (numI1 >= numI4 || !nm4)) {
				highestI = numI1;
				n = "1";
			} else if (nm2 && (numI2 >= numI1 || !nm1) && (numI2 >= numI3 || !nm3) && (numI2 >= numI4 || !nm4)) {
				highestI = numI2;
				n = "2";
			} else if (nm3 && (numI3 >= numI2 || !nm2) && (numI3 >= numI1 || !nm1) && (numI3 >= numI4 || !nm4)) {
				highestI = numI3;
				n = "3";
			} else if (nm4 && (numI4 >= numI2 || !nm2) && (numI4 >= numI3 || !nm3) && (numI4 >= numI1 || !nm1)) {
				highestI = numI4;
				n = "4";
			}
			Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Integer.toString(highestI) + ":" + n, Config[0][4][1],
					Config[0][4][0].split(":variable:").length);
		} catch (Exception e) {
			double num1 = Double.parseDouble(Num1);
			double num2 = Double.parseDouble(Num2);
			double num3 = Double.parseDouble(Num3);
			double num4 = Double.parseDouble(Num4);
			if (nm1 && (num1 >= num2 || !nm2) && (num1 >= num3 || !nm3) && (num1 >= num4 || !nm4)) {
				highest = num1;
				n = "1";
			} else if (nm2 && (num2 >= num1 || !nm1) && (num2 >= num3 || !nm3) && (num2 >= num4 || !nm4)) {
				highest = num2;
				n = "2";
			} else if (nm3 && (num3 >= num2 || !nm2) && (num3 >= num1 || !nm1) && (num3 >= num4 || !nm4)) {
				highest = num3;
				n = "3";
			} else if (nm4 && (num4 >= num2 || !nm2) && (num4 >= num3 || !nm3) && (num4 >= num1 || !nm1)) {
				highest = num4;
				n = "4";
			}
			Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Double.toString(highest) + ":" + n, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		}
		return stat;
	}

	/**
	 * Adds an angle offset to an angle and wraps the sum into the 0 to 360 range, storing it in
	 * the variable named in slot 13. The angle comes from literal 5 or variable 11 and the offset
	 * from literal 6 or variable 12; whole numbers stay whole, and any decimal input switches to
	 * the double pass.
	 */
	public boolean AddDegrees(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		double result = 0;
		int resultI = 0;
		String Degree = Config[run][2][5];
		String AddDegree = Config[run][2][6];

		if (!Config[run][2][11].equals("")) {
			Degree = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			AddDegree = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}

		try {
			int degreeI = Integer.parseInt(Degree);
			int AdddegreeI = Integer.parseInt(AddDegree);
			// At most one 360 is added or removed. Examples: 350 + 20 gives 10 and 10 - 30 gives
			// 340; a sum of exactly 0 or 360 matches no branch and leaves the result 0.
			if (degreeI + AdddegreeI > 0 && degreeI + AdddegreeI < 360) {
				resultI = degreeI + AdddegreeI;
			} else if (degreeI + AdddegreeI < 0) {
				resultI = degreeI + AdddegreeI + 360;
			} else if (degreeI + AdddegreeI > 360) {
				resultI = degreeI + AdddegreeI - 360;
			}
			Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Integer.toString(resultI), Config[0][4][1], Config[0][4][0].split(":variable:").length);
		} catch (Exception e) {
			double degree = Double.parseDouble(Degree);
			double Adddegree = Double.parseDouble(AddDegree);
			if (degree + Adddegree > 0 && degree + Adddegree < 360) {
				result = degree + Adddegree;
			} else if (degree + Adddegree < 0) {
				result = degree + Adddegree + 360;
			} else if (degree + Adddegree > 360) {
				result = degree + Adddegree - 360;
			}
			Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Double.toString(result), Config[0][4][1], Config[0][4][0].split(":variable:").length);
		}
		return stat;
	}

	/**
	 * Computes direction and length from point (x1, y1) to point (x2, y2) and stores
	 * "angle:distance" in the variable named in slot 13. The four coordinates come from literals
	 * 5, 6, 28, 29 or variables 11, 12, 14, 15.
	 */
	public boolean CalcVector(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		double Distance = 0;
		double Angle = 0;
		String x1S = Config[run][2][5];
		String y1S = Config[run][2][6];
		String x2S = Config[run][2][28];
		String y2S = Config[run][2][29];
		String Result = "";

		if (!Config[run][2][11].equals("")) {
			x1S = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			y1S = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][14].equals("")) {
			x2S = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][15].equals("")) {
			y2S = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		}

		double x1 = Double.parseDouble(x1S);
		double y1 = Double.parseDouble(y1S);
		double x2 = Double.parseDouble(x2S);
		double y2 = Double.parseDouble(y2S);

		// atan2 takes dx first here, so it measures from the y axis; 360 - (deg + 180) - 90 equals
		// 90 - deg, which turns that into a counterclockwise angle from the positive x axis.
		// Examples: towards (1, 0) gives 0, towards (0, 1) gives 90, and towards (0, -1) gives -90
		// before the correction below lifts it to 270.
		Angle = 360 - (Math.toDegrees(Math.atan2((x2 - x1), (y2 - y1))) + 180) - 90;
		if (Angle < 0) {
			Angle = 360 + Angle;
		}
		// Example: from (0, 0) to (3, 4) the distance is 5.0 and the angle about 53.13, stored as
		// "53.13…:5.0".
		Distance = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));

		Result = Double.toString(Angle) + ":" + Double.toString(Distance);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), Result,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Computes the signed turn from a current heading to a target heading and stores it in the
	 * variable named in slot 13. Current comes from literal 5 or variable 11, target from literal
	 * 6 or variable 12.
	 */
	public boolean CalcTargerAngle(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		double Angle = 0;
		String CurrentA = Config[run][2][5];
		String TargetA = Config[run][2][6];

		if (!Config[run][2][11].equals("")) {
			CurrentA = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			TargetA = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		double Current = Double.parseDouble(CurrentA);
		double Target = Double.parseDouble(TargetA);

		Angle = Target - Current;
		// Java's % keeps the sign of the dividend, so negative differences stay negative and are
		// lifted by the check below. Example: current 350, target 10 gives -340 + 180 = -160, %
		// 360 = -160, minus 180 = -340, then +360 = 20; current 10, target 350 gives -20. The
		// stored value ends between -180 and 180.
		Angle = (Angle + 180) % 360 - 180;

		if (Angle < -180) {
			Angle = 360 + Angle;
		} else if (Angle > 180) {
			Angle = 180 - Angle;
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
				Double.toString(Angle), Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Tests whether a point lies inside the four-cornered shape spanned by two segments, storing
	 * "1" or "0" in the variable named in slot 14 and returning the same answer. Segments are
	 * "x1:y1:x2:y2" strings from literal 5 or variable 11 and literal 6 or variable 12; the point
	 * is "x:y" from literal 27 or variable 13.
	 */
	public boolean WhitinRect(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		boolean origon = false;
		String v1 = Config[run][2][5];
		String v2 = Config[run][2][6];
		String point = Config[run][2][27];
		String Result = "";

		if (!Config[run][2][11].equals("")) {
			v1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			v2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][13].equals("")) {
			point = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		}

		// Slot 10 must hold at least one character, since charAt(0) is read without a guard; "1"
		// reverses the second segment's corners, as described at isPointInsideSquare.
		if (Config[run][2][10].charAt(0) == '1') {
			origon = true;
		}

		stat = isPointInsideSquare(v1, v2, point, origon);
		if (stat) {
			Result = "1";
		} else {
			Result = "0";
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]), Result,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Clips a segment against the four-cornered shape spanned by two segments. It stores "1" or
	 * "0" in the variable named in slot 14 and the clipped coordinates, or "", in the variable
	 * named in slot 15, and returns true when they overlap. The segment comes from literal 27 or
	 * variable 13; corner handling matches WhitinRect.
	 */
	public boolean VectorWhitinRect(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		boolean origon = false;
		String v1 = Config[run][2][5];
		String v2 = Config[run][2][6];
		String v = Config[run][2][27];
		String Cords = "";
		String Result = "";

		if (!Config[run][2][11].equals("")) {
			v1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			v2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][13].equals("")) {
			v = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		}

		if (Config[run][2][10].charAt(0) == '1') {
			origon = true;
		}

		Cords = VectorWhithinPoly(v, v1, v2, origon);

		if (Cords.equals("")) {
			Result = "0";
		} else {
			Result = "1";
			stat = true;
		}
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]), Result,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]), Cords,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);

		return stat;
	}

	/**
	 * Rotates the end point of a segment about its start point by an angle in degrees and stores
	 * the new segment in the variable named in slot 14. The segment is "x1:y1:x2:y2" from literal
	 * 5 or variable 11, the angle from literal 6 or variable 12.
	 */
	public boolean RotateVector(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		String v1 = Config[run][2][5];
		String Angle = Config[run][2][6];
		String RotVector = "";

		if (!Config[run][2][11].equals("")) {
			v1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			Angle = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}

		RotVector = RotateVector(v1, Angle);

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
				RotVector, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Turns a raw time value into date text and stores it in the variable named in slot 14. The
	 * raw value comes from literal 5 or variable 11, an hour offset from literal 6 or variable 12
	 * and a start value from literal 29 or variable 15.
	 */
	public boolean SiemensTimeMs(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		String time_ms = Config[run][2][5];
		String UTC = Config[run][2][6];
		String DateAndTime = "";
		String StartMs = Config[run][2][29];

		if (!Config[run][2][11].equals("")) {
			time_ms = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			UTC = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}

		if (!Config[run][2][15].equals("")) {
			StartMs = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		}

		// Flag "1" selects the 100-nanosecond tick conversion, which formats with dashes and a
		// dot; anything else selects the day-based conversion with colon-separated fields. Slot 10
		// must be non-empty here too.
		if (Config[run][2][10].charAt(0) == '1') {
			DateAndTime = SiemensTimeNs(time_ms, UTC, StartMs);
		} else {
			DateAndTime = SiemensTimeMs(time_ms, UTC, StartMs);
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
				DateAndTime, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Shifts a segment sideways by a distance and stores the shifted "x1:y1:x2:y2" in the variable
	 * named in slot 14; the segment comes from literal 5 or variable 11, the distance from literal
	 * 6 or variable 12.
	 */
	public boolean ParaVector(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		String v1 = Config[run][2][5];
		String Distance = Config[run][2][6];
		if (!Config[run][2][11].equals("")) {
			v1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			Distance = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}

		String Vector = calculateParallelVector(v1, Distance);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]), Vector,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Stores in the variable named in slot 14 the "dx:dy" offset between the nearest sampled
	 * points of two segments taken from literal 5 or variable 11 and literal 6 or variable 12.
	 */
	public boolean OffsetVector(String[][][] Config, int run) throws Exception {
		boolean stat = false;
		String v1 = Config[run][2][5];
		String v2 = Config[run][2][6];
		String Result = "";

		if (!Config[run][2][11].equals("")) {
			v1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			v2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}

		Result = OffsetVectorCalc(v1, v2);

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]), Result,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return stat;
	}

	/**
	 * Rounds a number to a given count of decimals through MathFunctions.Rnd and stores it in the
	 * variable named in slot 14. The number comes from literal 27 or variable 13, the decimal
	 * count from literal 5 or variable 11.
	 */
	public String[][][] MathRound(String[][][] Config, int run) throws Exception {
		String NumDec = "";
		String SValue = Config[run][2][27];
		String SValueTot = "";
		NumDec = Config[run][2][5];

		if (!Config[run][2][11].equals("")) {
			NumDec = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][13].equals("")) {
			SValue = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		}

		SValueTot = MathFunctions.Rnd(NumDec, SValue);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
				SValueTot, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Extracts one Euler angle in degrees from a quaternion and stores it in the variable named in
	 * slot 13; the return value is always false. Components w, x, y, z come from literals 5, 6,
	 * 28, 29 or variables 11, 12, 14, 15, and the operator code in Config[run][1][5] picks the
	 * angle; a code other than "0", "1" or "2" stores "".
	 */
	public boolean QtoE(String[][][] Config, int run) throws Exception { 
		String degree = "";
		String Arit = Config[run][1][5];
		String qwS = Config[run][2][5];  
		String qxS = Config[run][2][6];
		String qyS = Config[run][2][28];
		String qzS = Config[run][2][29];

		// Retrieve quaternion components from variables or config
		if (!Config[run][2][11].equals("")) { 
			qwS = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][12].equals("")) {
			qxS = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][14].equals("")) {
			qyS = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		}
		if (!Config[run][2][15].equals("")) {
			qzS = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		}

		// Convert from string to double
		double qw = Double.parseDouble(qwS);
		double qx = Double.parseDouble(qxS);
		double qy = Double.parseDouble(qyS);
		double qz = Double.parseDouble(qzS);

		// Squares of the components
		double sqw = qw * qw;
		double sqx = qx * qx;
		double sqy = qy * qy;

		// Use Arit to determine which Euler angle to return
		if (Arit.equals("0")) {
			// Example: a quarter turn about z (w and z both about 0.7071, x and y 0) gives
			// atan2(1, 0), so "90.0"; the identity quaternion (w = 1) gives 0 for all three codes.
			degree = Double.toString(Math.toDegrees(Math.atan2(2.0 * (qz * qw + qx * qy), -1.0 + 2.0 * (sqw + sqx))));
		} else if (Arit.equals("1")) {
			// Math.asin returns NaN when rounding pushes its argument past 1 or -1, and "NaN" is
			// then stored.
			degree = Double.toString(Math.toDegrees(Math.asin(2.0 * (qy * qw - qz * qx))));
		} else if (Arit.equals("2")) {
			degree = Double.toString(Math.toDegrees(Math.atan2(2.0 * (qz * qy + qw * qx), 1.0 - 2.0 * (sqx + sqy))));
		}

		// Set the result in the configuration variable
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]), degree,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return false;
	}

	/**
	 * Applies operator code Arit to two string operands and returns the result as a string,
	 * choosing number or text handling from GetDataType. Codes 0 to 3 add, subtract, multiply and
	 * divide numbers and concatenate when either side is text; 4 always concatenates; 5, 7, 9 and
	 * 10 add and then reformat; 6 and 8 add in octal and hexadecimal; 11 and 12 convert between
	 * hexadecimal and decimal. An unknown code returns "".
	 */
	public String calc(String Arit, String SValue1, String SValue2, int seq) {
		int Type1 = 0;
		int Type2 = 0;
		int IValue1 = 0;
		int IValue2 = 0;
		Double DValue1 = 0.0;
		String SValueTot = "";

		// A null operand (type 0) is swapped for a placeholder shaped like the other side: "" next
		// to text, "0" next to a decimal, "0.0" next to a whole number.
		Type1 = GetDataType(SValue1);
		Type2 = GetDataType(SValue2);
		if (Type1 == 0 && Type2 == 1) {
			SValue1 = "";
		}
		if (Type2 == 0 && Type1 == 1) {
			SValue2 = "";
		}
		if (Type1 == 0 && Type2 == 2) {
			SValue1 = "0";
		}
		if (Type2 == 0 && Type1 == 2) {
			SValue2 = "0";
		}
		if (Type1 == 0 && Type2 == 3) {
			SValue1 = "0.0";
		}
		if (Type2 == 0 && Type1 == 3) {
			SValue2 = "0.0";
		}
		// "" counts as text, so an empty operand turns arithmetic into concatenation: "5" plus ""
		// is "5", and "abc" minus "1" is "abc1".
		if (Arit.equals("0")) {
			if (Type1 != 1 && Type2 != 1) {
				if (Type1 == 2 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 3) {
					// Two whole numbers give a whole result ("2" + "3" is "5"); a decimal on
					// either side gives Double.toString output ("2" + "0.5" is "2.5").
					SValueTot = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(SValue2));
				} else if (Type1 == 2 && Type2 == 3) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				}
			} else {
				SValueTot = SValue1 + SValue2;
			}
		}
		if (Arit.equals("1")) {
			if (Type1 != 1 && Type2 != 1) {
				if (Type1 == 2 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) - Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 3) {
					SValueTot = Integer.toString((int) Double.parseDouble(SValue1) - (int) Double.parseDouble(SValue2));
				} else if (Type1 == 2 && Type2 == 3) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) - Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) - Double.parseDouble(SValue2));
				}
			} else {
				SValueTot = SValue1 + SValue2;
			}

		}
		if (Arit.equals("2")) {
			if (Type1 != 1 && Type2 != 1) {
				if (Type1 == 2 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) * Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 3) {
					SValueTot = Integer.toString((int) Double.parseDouble(SValue1) * (int) Double.parseDouble(SValue2));
				} else if (Type1 == 2 && Type2 == 3) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) * Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) * Double.parseDouble(SValue2));
				}
			} else {
				SValueTot = SValue1 + SValue2;
			}

		}
		if (Arit.equals("3")) {
			if (Type1 != 1 && Type2 != 1) {
				if (Type1 == 2 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) / Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 3) {
					// Whole-number division is rounded with Math.round rather than truncated: "7"
					// / "2" is 3.5, stored as "4".
					SValueTot = Integer.toString((int) Math.round(Double.parseDouble(SValue1) / Double.parseDouble(SValue2)));
				} else if (Type1 == 2 && Type2 == 3) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) / Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) / Double.parseDouble(SValue2));
				}
			} else {
				SValueTot = SValue1 + SValue2;
			}

		}
		// Concatenation regardless of types: "12" and "34" give "1234".
		if (Arit.equals("4")) {
			SValueTot = SValue1 + "" + SValue2;
		}
		// Adds like code 0; at the final stage ConvToBinary rewrites the sum in octal with a dot
		// before the last digit, so 10, octal "12", becomes "1.2".
		if (Arit.equals("5")) {

			if (Type1 != 1 && Type2 != 1) {
				if (Type1 == 2 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 3) {
					SValueTot = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(SValue2));
				} else if (Type1 == 2 && Type2 == 3) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				}
			} else {
				SValueTot = SValue1 + SValue2;
			}

			if (seq == 6) {
				SValueTot = ConvToBinary(SValueTot);
			}

		}
		// Removes dots and reads both operands as octal, returning the decimal sum: "1.2" and
		// "0.5" become 10 + 5 = "15". Both operands must be non-empty octal digits, or
		// Integer.parseInt throws.
		if (Arit.equals("6")) {
			SValue1 = SValue1.replace(".", "");
			SValue2 = SValue2.replace(".", "");
			SValueTot = Integer.toString(Integer.parseInt(SValue1, 8) + Integer.parseInt(SValue2, 8));
		}
		// Adds like code 0; at the final stage the sum, truncated to int, is written in lowercase
		// hexadecimal, so 255 becomes "ff".
		if (Arit.equals("7")) {

			if (Type1 != 1 && Type2 != 1) {
				if (Type1 == 2 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 3) {
					SValueTot = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(SValue2));
				} else if (Type1 == 2 && Type2 == 3) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				}
			} else {
				SValueTot = SValue1 + SValue2;
			}

			if (seq == 6) {
                                // Prints the pre-conversion sum to standard output on each final
                                // stage of this code.
                                System.out.println(SValueTot);
				SValueTot = Integer.toHexString((int) Double.parseDouble(SValueTot));
			}
		}
		// Empty operands count as 0; both sides are read as hexadecimal and the sum is returned in
		// lowercase hex, so "a" + "5" is "f". At the final stage the hex sum is turned into
		// decimal, so "f" is stored as "15".
		if (Arit.equals("8")) {
			if (SValue2.equals("")) {
				SValue2 = "0";
			}
			if (SValue1.equals("")) {
				SValue1 = "0";
			}

			SValueTot = Integer.toHexString(Integer.parseInt(SValue1, 16) + Integer.parseInt(SValue2, 16));
			if (seq == 6) {
				SValueTot = Integer.toString(Integer.parseInt(SValueTot, 16));
			}
		}
		// Adds like code 0, then splits the whole part of the sum into quotient and remainder by
		// 8, joined with a dot. Example: 13 gives "1.5" and 8 gives "1.0".
		if (Arit.equals("9")) {

			if (Type1 != 1 && Type2 != 1) {
				if (Type1 == 2 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 3) {
					SValueTot = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(SValue2));
				} else if (Type1 == 2 && Type2 == 3) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				}
			} else {
				SValueTot = SValue1 + SValue2;
			}

			IValue1 = ((int) Double.parseDouble(SValueTot) / 8);
			DValue1 = (Double.parseDouble(SValueTot) / 8);
			DValue1 = DValue1 - IValue1;
			IValue2 = (int) Double.parseDouble(SValueTot) - (IValue1 * 8);
			SValueTot = Integer.toString(IValue1) + "." + Integer.toString(IValue2);

		}
		// Adds like code 0; at the final stage the sum is taken as a character code, so 65 becomes
		// "A". Integer.parseInt rejects "65.0", so the final sum must be whole-number text.
		if (Arit.equals("10")) {

			if (Type1 != 1 && Type2 != 1) {
				if (Type1 == 2 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 3) {
					SValueTot = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(SValue2));
				} else if (Type1 == 2 && Type2 == 3) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				} else if (Type1 == 3 && Type2 == 2) {
					SValueTot = Double.toString(Double.parseDouble(SValue1) + Double.parseDouble(SValue2));
				}
			} else {
				SValueTot = SValue1 + SValue2;
			}

			if (seq == 6) {
				char ascii = (char) Integer.parseInt(SValueTot);
				SValueTot = Character.toString(ascii);
			}
		}
		// At stage 0 both operands are joined and read as hexadecimal into a long, then narrowed
		// to int: "ff" + "ff" gives 65535, while "ffffffff" wraps to -1. Stages 2 and 6 pass the
		// left value through; other stages and any parse failure return "".
		if (Arit.equals("11")) {

			try {
				if (seq == 0) {
					SValue1 = SValue1 + SValue2;
					long decimalValue = Long.parseLong(SValue1, 16);
					int result = (int) decimalValue;
					SValueTot = Integer.toString(result);
				} else if (seq == 2) {
					SValueTot = SValue1;
				} else if (seq == 6) {
					SValueTot = SValue1;
				}
			} catch (Exception e) {
			}

		}
		// At stage 0 both operands are joined and read as a decimal int, returned in lowercase
		// hex: "25" + "5" is 255, giving "ff". Stages 2 and 6 pass the left value through;
		// failures return "".
		if (Arit.equals("12")) {

			try {
				if (seq == 0) {
					SValue1 = SValue1 + SValue2;
					String hexValue = Integer.toHexString(Integer.parseInt(SValue1));

					SValueTot = hexValue;
				} else if (seq == 2) {
					SValueTot = SValue1;
				} else if (seq == 6) {
					SValueTot = SValue1;
				}
			} catch (Exception e) {
			}

		}
		return SValueTot;
	}

	/**
	 * Writes the truncated number in octal with a dot inserted before its last digit, padding a
	 * two-character result with a leading zero. Examples: 10 gives "1.2"; 5 gives octal "5", then
	 * ".5", then "0.5".
	 */
	public String ConvToBinary(String Val) {
		Val = Integer.toOctalString((int) Double.parseDouble(Val));
		Val = Val.substring(0, Val.length() - 1) + "." + Val.substring(Val.length() - 1, Val.length());
		if (Val.length() == 2) {
			Val = "0" + Val;
		}
		return Val;
	}

	/**
	 * Same octal-and-dot format without the zero padding, so 5 yields ".5".
	 */
	public String ConvToBinary(String Val, String Val2) {
		Val = Integer.toOctalString((int) Double.parseDouble(Val));
		Val = Val.substring(0, Val.length() - 1) + "." + Val.substring(Val.length() - 1, Val.length());
		return Val;
	}

	/**
	 * Compares two operands with the relation chosen by Config[run][1][5] and returns the outcome:
	 * "0" equal, "1" not equal, "2" greater, "3" less, "4" greater or equal, "5" less or equal.
	 * Nothing is written to the variable store.
	 */
	public boolean VariableCompare(String[][][] Config, int run) {
		boolean Condition = false;
		int Type1 = 0;
		int Type2 = 0;
		String SValue1 = "";
		String SValue2 = "";

		if (!Config[run][2][11].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
			Type1 = GetDataType(SValue1);
			// When a variable is named and both its value and the literal in slot 5 are whole
			// numbers, the literal acts as an offset: variable 10 with literal 5 compares as 15. A
			// non-whole value or literal leaves the variable value alone.
			if (Type1 == 3 && GetDataType(Config[run][2][5]) == 3) {
				SValue1 = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(Config[run][2][5]));
			}
		} else {
			SValue1 = Config[run][2][5];
		}
		if (!Config[run][2][12].equals("")) {
			SValue2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
			Type2 = GetDataType(SValue2);
			if (Type2 == 3 && GetDataType(Config[run][2][6]) == 3) {
				SValue2 = Integer.toString((int) Double.parseDouble(SValue2) + (int) Double.parseDouble(Config[run][2][6]));
			}
		} else {
			SValue2 = Config[run][2][6];
		}

		Type1 = GetDataType(SValue1);
		Type2 = GetDataType(SValue2);
		// A null side takes the other side's type so the branches below still apply.
		if (Type1 == 0) {
			Type1 = Type2;
		}
		if (Type2 == 0) {
			Type2 = Type1;
		}

		if (Config[run][1][5].equals("0")) {
			// Text on either side compares the raw strings; "2" against "2.0" is typed 3 and 2, so
			// it falls through to the double comparison and counts as equal.
			if ((Type1 == 1 || Type2 == 1) && SValue1.equals(SValue2)) {
				Condition = true;
			}
			if (Type1 == 2 && Type2 == 2) {
				if (Double.parseDouble(SValue1) == Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 3) {
				if ((int) Double.parseDouble(SValue1) == (int) Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 2 && Type2 == 3) {
				if (Double.parseDouble(SValue1) == Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 2) {
				if (Double.parseDouble(SValue1) == Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
		}

		if (Config[run][1][5].equals("1")) {
			if ((Type1 == 1 || Type2 == 1) && !SValue1.equals(SValue2)) {
				Condition = true;
			}
			if (Type1 == 2 && Type2 == 2) {
				if (Double.parseDouble(SValue1) != Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 3) {
				if ((int) Double.parseDouble(SValue1) != (int) Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 2 && Type2 == 3) {
				if (Double.parseDouble(SValue1) != Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 2) {
				if (Double.parseDouble(SValue1) != Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
		}

		if (Config[run][1][5].equals("2")) {
			// For the four ordering relations, text on either side makes the result true whatever
			// the values.
			if (Type1 == 1 || Type2 == 1) {
				Condition = true;
			}
			if (Type1 == 2 && Type2 == 2) {
				if (Double.parseDouble(SValue1) > Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 3) {
				if ((int) Double.parseDouble(SValue1) > (int) Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 2 && Type2 == 3) {
				if (Double.parseDouble(SValue1) > Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 2) {
				if (Double.parseDouble(SValue1) > Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
		}

		if (Config[run][1][5].equals("3")) {
			if (Type1 == 1 || Type2 == 1) {
				Condition = true;
			}
			if (Type1 == 2 && Type2 == 2) {
				if (Double.parseDouble(SValue1) < Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 3) {
				if ((int) Double.parseDouble(SValue1) < (int) Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 2 && Type2 == 3) {
				if (Double.parseDouble(SValue1) < Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 2) {
				if (Double.parseDouble(SValue1) < Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
		}

		if (Config[run][1][5].equals("4")) {
			if (Type1 == 1 || Type2 == 1) {
				Condition = true;
			}
			if (Type1 == 2 && Type2 == 2) {
				if (Double.parseDouble(SValue1) >= Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 3) {
				if ((int) Double.parseDouble(SValue1) >= (int) Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 2 && Type2 == 3) {
				if (Double.parseDouble(SValue1) >= Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 2) {
				if (Double.parseDouble(SValue1) >= Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
		}

		if (Config[run][1][5].equals("5")) {
			if (Type1 == 1 || Type2 == 1) {
				Condition = true;
			}
			if (Type1 == 2 && Type2 == 2) {
				if (Double.parseDouble(SValue1) <= Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 3) {
				if ((int) Double.parseDouble(SValue1) <= (int) Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 2 && Type2 == 3) {
				if (Double.parseDouble(SValue1) <= Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
			if (Type1 == 3 && Type2 == 2) {
				if (Double.parseDouble(SValue1) <= Double.parseDouble(SValue2)) {
					Condition = true;
				}
			}
		}

		return Condition;
	}

	/**
	 * Advances a counter variable by a step and returns true once it reaches a limit. The counter
	 * is the variable named in slot 11, read without a literal fallback; the limit comes from
	 * literal 6 or variable 12, the step from literal 28 or variable 14 and the restart value from
	 * literal 29 or variable 15, and the new counter is written back to variable 11.
	 */
	public boolean VariableCounter(String[][][] Config, int run) {
		boolean Condition = false;
		String SValue1 = "";
		String SValue2 = "";
		String Step = "";
		String StartValue = "";

		if (!Config[run][2][15].equals("")) {
			StartValue = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			StartValue = Config[run][2][29];
		}

		SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
				Config[0][4][1]);

		if (!Config[run][2][12].equals("")) {
			SValue2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue2 = Config[run][2][6];
		}

		if (!Config[run][2][14].equals("")) {
			Step = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Step = Config[run][2][28];
		}

		// A missing or empty counter is set to the restart value without counting; otherwise
		// counter and step are truncated and added.
		if (SValue1 != null && !SValue1.equals("")) {
			SValue1 = Integer.toString((int) Double.parseDouble(SValue1));
			Step = Integer.toString((int) Double.parseDouble(Step));
			SValue1 = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(Step));
			// A limit of 0 or below disables both the hit test and the reset. Trace with step 1,
			// limit 10, restart "0": reaching 9 gives false, 10 true, 11 true because 11 is not
			// above 10 + 1, and 12 resets to "0" with false.
			if ((int) Double.parseDouble(SValue1) >= (int) Double.parseDouble(SValue2)
					&& (int) Double.parseDouble(SValue2) > 0) {
				Condition = true;
			}

			if ((int) Double.parseDouble(SValue1) > (int) Double.parseDouble(SValue2) + (int) Double.parseDouble(Step)
					&& (int) Double.parseDouble(SValue2) > 0) {
				// The restart value is stored as given, without truncation.
				SValue1 = StartValue;
				Condition = false;
			}
		} else {
			SValue1 = StartValue;
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
				SValue1, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Condition;
	}

	/**
	 * Classifies a string for calc and VariableCompare. Integer.parseInt is tried first, so "12"
	 * is 3; Double.parseDouble accepts "1.5", "1e3", "NaN", "Infinity" and surrounding spaces,
	 * which all give 2, as does a whole number too large for int. "" fails both parses and counts
	 * as text.
	 */
	public int GetDataType(String Value) {

		// Type codes: 0 for null, 3 for a whole number, 2 for a decimal number, 1 for text.
		int Type = 0;
		int temp = 0;
		double DValue = 0.0;
		if (Value != null) {
			try {
				temp = Integer.parseInt(Value);
				Type = 3;
			} catch (Exception e) {
				Type = 1;
			}

			if (Type != 3) {
				try {
					DValue = Double.parseDouble(Value);
					Type = 2;
				} catch (Exception e) {
					Type = 1;
				}
			}
		}

		return Type;
	}

	/**
	 * Packs four coordinates into one string stored in the variable named in slot 13. Each comes
	 * from a variable (11, 12, 14, 15) or from the matching literal (5, 6, 28, 29) passed through
	 * Sort.ConvertCordAbs, with flag false for the first two and true for the last two.
	 */
	public String[][][] VariableAsmFixture(String[][][] Config, int run) throws Exception {
		String SValue1 = "";
		String SValue2 = "";
		String SValue3 = "";
		String SValue4 = "";
		String SValueTot = "";
		boolean rectcords = false;

		if (!Config[run][2][11].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue1 = Sort.ConvertCordAbs(Config[run][2][5], false);
		}
		if (!Config[run][2][12].equals("")) {
			SValue2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue2 = Sort.ConvertCordAbs(Config[run][2][6], false);
		}
		if (!Config[run][2][14].equals("")) {
			SValue3 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue3 = Sort.ConvertCordAbs(Config[run][2][28], true);
		}
		if (!Config[run][2][15].equals("")) {
			SValue4 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue4 = Sort.ConvertCordAbs(Config[run][2][29], true);
		}

		if (Config[run][2][10].charAt(0) == '1') {
			rectcords = true;
		} else {
			rectcords = false;
		}
		// Without flag "1" in slot 10 the order is first, third, second, fourth joined by
		// apostrophes, which VariableDisAsmFixture unpacks back into the same variables. Example:
		// 10, 50, 80, 20 give "10'80'50'20"; with the flag they give "10:20:40:60", that is first,
		// fourth, second minus first, third minus fourth.
		if (!rectcords) {
			SValueTot = SValue1 + "'" + SValue3 + "'" + SValue2 + "'" + SValue4;
		} else {
			SValueTot = SValue1 + ":" + SValue4 + ":" + ((int) Double.parseDouble(SValue2) - (int) Double.parseDouble(SValue1)) + ":"
					+ ((int) Double.parseDouble(SValue3) - (int) Double.parseDouble(SValue4));

		}
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
				SValueTot, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Joins four values with the delimiter held in slot 0 and stores the result in the variable
	 * named in slot 13. Values come from variables 11, 12, 14, 15 or literals 5, 6, 28, 29; empty
	 * values keep their delimiter positions, so "a", "b", "", "d" with "," give "a,b,,d".
	 */
	public String[][][] VariableAsm(String[][][] Config, int run) throws Exception {
		String SValue1 = "";
		String SValue2 = "";
		String SValue3 = "";
		String SValue4 = "";
		String SValueTot = "";
		String Delimiter = Config[run][2][0];

		if (!Config[run][2][11].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue1 = Config[run][2][5];
		}
		if (!Config[run][2][12].equals("")) {
			SValue2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue2 = Config[run][2][6];
		}
		if (!Config[run][2][14].equals("")) {
			SValue3 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue3 = Config[run][2][28];
		}
		if (!Config[run][2][15].equals("")) {
			SValue4 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue4 = Config[run][2][29];
		}

		SValueTot = SValue1 + Delimiter + SValue2 + Delimiter + SValue3 + Delimiter + SValue4;

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
				SValueTot, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Splits an apostrophe-packed string from literal 27 or variable 13 and writes parts 0, 2, 1
	 * and 3 to variables 11, 12, 14 and 15, undoing the mixed order of VariableAsmFixture.
	 */
	public String[][][] VariableDisAsmFixture(String[][][] Config, int run) {
		String SValueTot = "";

		if (!Config[run][2][13].equals("")) {
			SValueTot = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValueTot = Config[run][2][27];
		}

		// The input needs four non-empty fields: String.split drops trailing empty strings, so
		// "1'2'3'" has three parts and the read of parts[3] throws.
		String[] parts = SValueTot.split("'");

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
				parts[0], Config[0][4][1], Config[0][4][0].split(":variable:").length);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
				parts[2], Config[0][4][1], Config[0][4][0].split(":variable:").length);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
				parts[1], Config[0][4][1], Config[0][4][0].split(":variable:").length);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
				parts[3], Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Splits a packed string from literal 27 or variable 13 on the delimiter in slot 0 and writes
	 * up to four pieces to variables 11, 12, 14 and 15.
	 */
	public String[][][] VariableDisAsm(String[][][] Config, int run) {
		String SValueTot = "";
		String Delimiter = Config[run][2][0];
		String[] Values = new String[4];
		int i = 0;

		if (!Config[run][2][13].equals("")) {
			SValueTot = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValueTot = Config[run][2][27];
		}

		// String.split treats the delimiter as a regular expression, so a delimiter such as "."
		// matches every character rather than a literal dot.
		String[] parts = SValueTot.split(Delimiter);

		Values[0] = "";
		Values[1] = "";
		Values[2] = "";
		Values[3] = "";
		// Missing pieces stay "" and pieces past the fourth are ignored: "a,b" gives "a", "b", "",
		// "".
		for (; parts.length > i && i < 4; i++) {
			Values[i] = parts[i];
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
				Values[0], Config[0][4][1], Config[0][4][0].split(":variable:").length);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
				Values[1], Config[0][4][1], Config[0][4][0].split(":variable:").length);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
				Values[2], Config[0][4][1], Config[0][4][0].split(":variable:").length);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
				Values[3], Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Reads one field of a delimited string and returns true when the index is unusable. The text
	 * comes from literal 27 or variable 13, the delimiter from literal 6 or variable 12 and the
	 * index from literal 5 or variable 11; the field count goes to the variable named in slot 14
	 * and the field to the one named in slot 15.
	 */
	public boolean VariableReadCsv(String[][][] Config, int run) {
		String SValue1 = "";
		String Index = "";
		String SValueTot = "";
		String Delimiter = "";
		boolean IndexMissing = false;
		boolean IncludeEnter = false;
		int i = 0;

		if (Config[run][2][10].charAt(0) == '1') {
			IncludeEnter = true;
		} else {
			IncludeEnter = false;
		}

		if (!Config[run][2][11].equals("")) {
			Index = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Index = Config[run][2][5];
		}

		if (!Config[run][2][13].equals("")) {
			SValueTot = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValueTot = Config[run][2][27];
		}
		if (!Config[run][2][12].equals("")) {
			Delimiter = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Delimiter = Config[run][2][6];
		}

		// With flag "1" the lines are joined into one record, a delimiter being added after each
		// line that does not already end with ";". Example: "a;b\nc" with ";" becomes "a;b;c;",
		// which splits into three fields.
		if (IncludeEnter) {
			String[] parts = SValueTot.split("\n");
			for (i = 0; i < parts.length; i++) {
				// Every line must be non-empty, since substring on a zero-length line throws out
				// of the step.
				if (parts[i].substring(parts[i].length() - 1, parts[i].length()).equals(";")) {
					SValue1 += parts[i];
				} else {
					SValue1 += parts[i] + Delimiter;
				}
			}
			SValueTot = SValue1;

		}

		// The count is stored before the index is tried, so it is written even when the read
		// fails.
		String[] parts = SValueTot.split(Delimiter);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
				Integer.toString(parts.length), Config[0][4][1], Config[0][4][0].split(":variable:").length);
		// A non-numeric, negative or too large index skips the field write and sets the returned
		// flag.
		try {
			SValue1 = parts[(int) Double.parseDouble(Index)];
			Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					SValue1, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		} catch (Exception e) {
			IndexMissing = true;
		}

		return IndexMissing;
	}

	/**
	 * Replaces one field of a delimited string and stores the rebuilt text in the variable named
	 * in slot 15, returning true when the replacement fails. Text, delimiter and index come from
	 * the same slots as VariableReadCsv, and the new data from literal 28 or variable 14.
	 */
	public boolean VariableWriteCsv(String[][][] Config, int run) {
		String SValue1 = "";
		String Index = "";
		String Data = "";
		String SValueTot = "";
		String Delimiter = "";
		boolean IndexMissing = false;
		boolean IncludeEnter = false;
		int i = 0;

		if (Config[run][2][10].charAt(0) == '1') {
			IncludeEnter = true;
		} else {
			IncludeEnter = false;
		}

		if (!Config[run][2][11].equals("")) {
			Index = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Index = Config[run][2][5];
		}

		if (!Config[run][2][13].equals("")) {
			SValueTot = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValueTot = Config[run][2][27];
		}

		if (!Config[run][2][14].equals("")) {
			Data = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Data = Config[run][2][28];
		}

		if (!Config[run][2][12].equals("")) {
			Delimiter = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Delimiter = Config[run][2][6];
		}

		// With flag "1" each line keeps its newline after the delimiter, so "a,b\nc,d" becomes
		// "a,b,\nc,d,\n" and splits into "a", "b", "\nc", "d", "\n"; a field that opens a line
		// therefore begins with "\n".
		if (IncludeEnter) {
			String[] parts = SValueTot.split("\n");
			for (i = 0; i < parts.length; i++) {
				if (parts[i].substring(parts[i].length() - 1, parts[i].length()).equals(";")) {
					SValue1 += parts[i] + "\n";
				} else {
					SValue1 += parts[i] + Delimiter + "\n";
				}
			}
			SValueTot = SValue1;

		}

		String[] parts = SValueTot.split(Delimiter);
		if (parts[0].equals("")) {
			IndexMissing = false;
		}

		if (parts.length < Double.parseDouble(Index) + 1) {
			IndexMissing = false;
		}
		SValue1 = "";

		try {
        		// A field starting with a newline keeps it in front of the new data, so replacing
        		// field 2 above gives "\nX". An empty target field makes substring(0, 1) throw,
        		// and the step reports failure without writing.
        		if (parts[(int) Double.parseDouble(Index)].substring(0, 1).equals("\n")) {
        			parts[(int) Double.parseDouble(Index)] = "\n" + Data;
        		} else {
        			parts[(int) Double.parseDouble(Index)] = Data;
        		}
        
        		// Fields are rejoined with the delimiter between them but not after the last, so
        		// "a,b,c" with field 1 set to "X" becomes "a,X,c".
        		for (i = 0; i < parts.length; i++) {
        			if (parts.length - 1 == i) {
        				SValue1 += parts[i];
        			} else {
        				SValue1 += parts[i] + Delimiter;
        			}
        		}
        
        		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
        				SValue1, Config[0][4][1], Config[0][4][0].split(":variable:").length);
            }catch(Exception e){
		IndexMissing = true;
            }

		return IndexMissing;
	}

	/**
	 * Shifts the fields of a delimited string by one place, storing the field pushed out in the
	 * variable named in slot 14 and the new string in the one named in slot 15; the return value
	 * is always true. The fill value comes from literal 5 or variable 11, the string from literal
	 * 27 or variable 13, the delimiter from literal 6 or variable 12.
	 */
	public boolean RotateCsv(String[][][] Config, int run) {
		String FillData = "";
		String Data = "";
		String CSV = "";
		String Delimiter = "";
		String Dir = "";
		boolean IndexMissing = false;
		boolean IncludeEnter = false;
		int i = 0;

		if (Config[run][2][10].charAt(0) == '1') {
			IncludeEnter = true;
		} else {
			IncludeEnter = false;
		}

		Dir = Config[run][1][5];

		if (!Config[run][2][11].equals("")) {
			FillData = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			FillData = Config[run][2][5];
		}

		if (!Config[run][2][13].equals("")) {
			CSV = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			CSV = Config[run][2][27];
		}

		if (!Config[run][2][12].equals("")) {
			Delimiter = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Delimiter = Config[run][2][6];
		}
		String[] parts;
		// Direction "0" moves fields towards the front and appends the fill; any other code moves
		// them back and puts the fill first. Example: "a,b,c" with fill "d" gives out "a" and
		// "b,c,d" for "0", or out "c" and "d,a,b" otherwise.
		if (Config[run][1][5].equals("0")) {
			parts = CSV.split(Delimiter);
			Data = parts[0];
			for (i = 0; i <= parts.length - 2; i++) {
				parts[i] = parts[i + 1];
			}
			parts[parts.length - 1] = FillData;
		} else {
			parts = CSV.split(Delimiter);
			Data = parts[parts.length - 1];
			for (i = parts.length - 1; i >= 1; i--) {
				parts[i] = parts[i - 1];
			}
			parts[0] = FillData;
		}

		CSV = "";
		// After this loop i points at the last field, which is appended without a trailing
		// delimiter.
		for (i = 0; i <= parts.length - 2; i++) {

			CSV += parts[i] + Delimiter;
		}
		CSV += parts[i];

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]), Data,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]), CSV,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		IndexMissing = true;
		return IndexMissing;
	}

	/**
	 * Stores in the variable named in slot 12 the text from literal 27 or variable 13 followed
	 * directly by the text from literal 5 or variable 11, with no separator added.
	 */
	public String[][][] GetDirVariable(String[][][] Config, int run) {
		String SValue1 = "";
		String SValue2 = "";

		if (!Config[run][2][13].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue1 = Config[run][2][27];
		}
		if (!Config[run][2][11].equals("")) {
			SValue2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue2 = Config[run][2][5];
		}

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]), SValue1 + SValue2,
				Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Moves an apostrophe-packed rectangle by an x and y offset and stores it in the variable
	 * named in slot 13. The offsets come from literal 5 or variable 11 and literal 6 or variable
	 * 12, the rectangle from literal 28 or variable 14.
	 */
	public String[][][] VariableDisplaceFixture(String[][][] Config, int run) throws Exception {
		String SValue1 = "";
		String SValue2 = "";
		String SValue3 = "";
		String SValueTot = "";
		if (!Config[run][2][11].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue1 = Config[run][2][5];
		}
		if (!Config[run][2][12].equals("")) {
			SValue2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue2 = Config[run][2][6];
		}
		if (!Config[run][2][14].equals("")) {
			SValue3 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue3 = Config[run][2][28];
		}

		String[] parts = SValue3.split("'");

		// The x offset is added to parts 0 and 2 and the y offset to parts 1 and 3, all truncated
		// to int: "10'80'50'20" moved by 5 and -3 gives "15'77'55'17".
		parts[0] = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(parts[0]));
		parts[1] = Integer.toString((int) Double.parseDouble(SValue2) + (int) Double.parseDouble(parts[1]));
		parts[2] = Integer.toString((int) Double.parseDouble(SValue1) + (int) Double.parseDouble(parts[2]));
		parts[3] = Integer.toString((int) Double.parseDouble(SValue2) + (int) Double.parseDouble(parts[3]));
		SValueTot = parts[0] + "'" + parts[1] + "'" + parts[2] + "'" + parts[3];

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
				SValueTot, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Builds an apostrophe-packed rectangle from a position and a size, clamps it with
	 * Sort.GetScrSize and stores it in the variable named in slot 13. Each of the four values
	 * comes from a variable (11, 12, 14, 15) or from its literal (5, 6, 28, 29) passed through
	 * Sort.ConvertCordAbs, with flag true for 6 and 29.
	 */
	public String[][][] PlaceFixture(String[][][] Config, int run) throws Exception {
		String SValue1 = "";
		String SValue2 = "";
		String SValue3 = "";
		String SValue4 = "";
		String SValueTot = "";
		int x1, x2, y1, y2 = 0;
		if (!Config[run][2][11].equals("")) {
			SValue1 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue1 = Sort.ConvertCordAbs(Config[run][2][5], false);
		}
		if (!Config[run][2][12].equals("")) {
			SValue2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue2 = Sort.ConvertCordAbs(Config[run][2][6], true);
		}
		if (!Config[run][2][14].equals("")) {
			SValue3 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue3 = Sort.ConvertCordAbs(Config[run][2][28], false);
		}
		if (!Config[run][2][15].equals("")) {
			SValue4 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			SValue4 = Sort.ConvertCordAbs(Config[run][2][29], true);
		}
		x1 = (int) Double.parseDouble(SValue1);
		x2 = (int) Double.parseDouble(SValue3);
		y1 = (int) Double.parseDouble(SValue2);
		y2 = (int) Double.parseDouble(SValue4);

		// Mode "0" in slot 2 treats the first pair as a corner: the output is x1, y1, x1 + x2, y1
		// - y2, with x1 and y1 copied as text.
		if (Config[run][2][2].equals("0")) {
			SValueTot = SValue1 + "'" + SValue2 + "'"
					+ Integer.toString((int) Double.parseDouble(SValue3) + (int) Double.parseDouble(SValue1)) + "'"
					+ Integer.toString((int) Double.parseDouble(SValue2) - (int) Double.parseDouble(SValue4));
		} else {
			// Any other mode centres the size on the position with integer halving: 100, 200 with
			// size 50, 31 gives "75'215'125'185" before clamping, since 31 / 2 is 15.
			SValueTot = Integer.toString(x1 - (x2 / 2)) + "'" + Integer.toString(y1 + (y2 / 2)) + "'"
					+ Integer.toString(x1 + (x2 / 2)) + "'" + Integer.toString(y1 - (y2 / 2));
		}
		String[] parts = SValueTot.split("'");

		// Parts 0 and 3 are raised to 0 when negative; part 1 is capped at GetScrSize(true) and
		// part 2 at GetScrSize(false).
		if ((int) Double.parseDouble(parts[0]) < 0) {
			parts[0] = "0";
		}
		if ((int) Double.parseDouble(parts[1]) > Sort.GetScrSize(true)) {
			parts[1] = Integer.toString(Sort.GetScrSize(true));
		}
		if ((int) Double.parseDouble(parts[2]) > Sort.GetScrSize(false)) {
			parts[2] = Integer.toString(Sort.GetScrSize(false));
		}
		if ((int) Double.parseDouble(parts[3]) < 0) {
			parts[3] = "0";
		}
		SValueTot = parts[0] + "'" + parts[1] + "'" + parts[2] + "'" + parts[3];

		Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
				SValueTot, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		return Config;
	}

	/**
	 * Removes from the variable store each name that no step references in slots 11 to 15,
	 * scanning steps 0 through the value in Config[0][0][0]. The segment at index 0 of the split
	 * name list is never examined.
	 */
	public String[][][] DelUnusedVariables(String[][][] Config) throws Exception {
		String v = Config[0][4][0];
		String[] parts = v.split(":variable:");
		boolean found = false;
		int run = 0;
		// i only advances when the variable is kept; a deleted one shifts the next into place
		for (int i = 1; i < parts.length;) {
			// Every step is scanned for each name, so the work grows with the number of names
			// times the number of steps.
			while ((int) Double.parseDouble(Config[0][0][0]) >= run) {
				if (parts[i].equals(Config[run][2][11])) {
					found = true;
				}
				if (parts[i].equals(Config[run][2][12])) {
					found = true;
				}
				if (parts[i].equals(Config[run][2][13])) {
					found = true;
				}
				if (parts[i].equals(Config[run][2][14])) {
					found = true;
				}
				if (parts[i].equals(Config[run][2][15])) {
					found = true;
				}
				run++;
			}
			run = 0;
			if (!found) {
				Config[0][4][0] = Sort.DelVariable(i, Config[0][4][0]);

			} else {
				i++;
			}
			found = false;
			// The shortened list written back by Sort.DelVariable is split again here so parts
			// stays in step with Config[0][4][0].
			v = Config[0][4][0];
			parts = v.split(":variable:");
		}
		return Config;
	}

	/**
	 * Writes a value into the shared GUIIntermidiate.Memory grid at first index Space2 and second
	 * index Space. Space comes from literal 5 or variable 11, the value from literal 6 or variable
	 * 12 and Space2 from literal 28 or variable 14; both indices are truncated to int, and an
	 * index outside the grid throws to the caller.
	 */
	public String[][][] WriteMemory(String[][][] Config, int run) throws Exception {
		String Space, Space2, WMemory;
		if (!Config[run][2][11].equals("")) {
			Space = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Space = Config[run][2][5];
		}
		if (!Config[run][2][12].equals("")) {
			WMemory = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			WMemory = Config[run][2][6];
		}
		if (!Config[run][2][14].equals("")) {
			Space2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Space2 = Config[run][2][28];
		}

		GUIIntermidiate.Memory[(int) Double.parseDouble(Space2)][(int) Double.parseDouble(Space)] = WMemory;

		return Config;
	}

	/**
	 * Reads the Memory cell at first index Space2 and second index Space, copies it into the
	 * variable named in slot 12 and returns true when it equals the expected text from literal 27
	 * or variable 13. Index slots match WriteMemory.
	 */
	public boolean ReadMemory(String[][][] Config, int run) throws Exception {

		boolean stat = false;
		String Space, Space2;
		if (!Config[run][2][11].equals("")) {
			Space = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Space = Config[run][2][5];
		}
		String expected;
		if (!Config[run][2][13].equals("")) {
			expected = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][13], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			expected = Config[run][2][27];
		}
		if (!Config[run][2][14].equals("")) {
			Space2 = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Space2 = Config[run][2][28];
		}

		// Any exception in this block is swallowed; an index outside the grid returns false
		// without storing anything.
		try {
			String RMemory = GUIIntermidiate.Memory[(int) Double.parseDouble(Space2)][(int) Double.parseDouble(Space)];
			if (expected.equals(RMemory)) {
				stat = true;
			}

			Config[0][4][1] = Sort.SetVariableValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					RMemory, Config[0][4][1], Config[0][4][0].split(":variable:").length);
		} catch (Exception e) {
		}
		return stat;
	}

	/**
	 * Searches forward for the next step and slot (11 to 15) whose name equals FindVar, returning
	 * {step, slot}, or {0, 0} when none is found. A non-zero start names a slot in the current
	 * step, and only slots after it are checked there before the search moves on.
	 */
	public int[] FindVarForw(String[][][] Config, int run, int start, String FindVar) throws Exception {
		String v = Config[0][4][0];
		String[] parts = v.split(":variable:");
		boolean found = false;
		int[] runs = new int[2];

		while ((int) Double.parseDouble(Config[0][0][0]) >= run && !found) {
			if (start == 0) {
				run++;
			}

			// Example: run 4 with start 12 checks slots 13, 14 and 15 of step 4; start is then
			// cleared, so later passes move to step 5, 6 and onward checking all five slots.
			if (((start == 0) || (start < 11)) && FindVar.equals(Config[run][2][11])) {
				found = true;
				runs[1] = 11;
			} else if (((start == 0) || (start < 12)) && FindVar.equals(Config[run][2][12])) {
				found = true;
				runs[1] = 12;
			} else if (((start == 0) || (start < 13)) && FindVar.equals(Config[run][2][13])) {
				found = true;
				runs[1] = 13;
			} else if (((start == 0) || (start < 14)) && FindVar.equals(Config[run][2][14])) {
				found = true;
				runs[1] = 14;
			} else if (((start == 0) || (start < 15)) && FindVar.equals(Config[run][2][15])) {
				found = true;
				runs[1] = 15;
			}
			start = 0;

		}
		if (found) {
			runs[0] = run;
		} else {
			runs[0] = 0;
		}

		return runs;
	}

	/**
	 * Searches backward from run for FindVar in slots 15 down to 11, returning {step, slot} or {0,
	 * 0}. A non-zero start limits the first step to slots below it, and the loop stops after
	 * examining step 0.
	 */
	public int[] FindVarBackw(String[][][] Config, int run, int start, String FindVar) throws Exception {
		String v = Config[0][4][0];
		String[] parts = v.split(":variable:");
		boolean found = false;
		int[] runs = new int[2];

		while (run > 0 && !found) {
			if (start == 0) {
				run--;
			}

			if (((start == 0) || (start > 15)) && FindVar.equals(Config[run][2][15])) {
				found = true;
				runs[1] = 15;
			} else if (((start == 0) || (start > 14)) && FindVar.equals(Config[run][2][14])) {
				found = true;
				runs[1] = 14;
			} else if (((start == 0) || (start > 13)) && FindVar.equals(Config[run][2][13])) {
				found = true;
				runs[1] = 13;
			} else if (((start == 0) || (start > 12)) && FindVar.equals(Config[run][2][12])) {
				found = true;
				runs[1] = 12;
			} else if (((start == 0) || (start > 11)) && FindVar.equals(Config[run][2][11])) {
				found = true;
				runs[1] = 11;
			}
			start = 0;

		}
		// A hit in step 0 also yields 0 as the step, so callers tell a miss by the slot being 0.
		if (found) {
			runs[0] = run;
		} else {
			runs[0] = 0;
		}

		return runs;
	}

	/**
	 * Returns true when a value lies outside the band from Range minus Negative to Range plus
	 * Positive and false inside it, bounds included. Value, centre, upper margin and lower margin
	 * come from literals 5, 6, 28, 29 or variables 11, 12, 14, 15; nothing is stored.
	 */
	public boolean WhithinRange(String[][][] Config, int run) throws Exception {
		String Inrange = "";
		String Range = "";
		String Positive = "";
		String Negative = "";
		double InrangeD = 0;
		double RangeD = 0;
		double PositiveD = 0;
		double NegativeD = 0;
		boolean stat = false;
		if (!Config[run][2][11].equals("")) {
			Inrange = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][11], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Inrange = Config[run][2][5];
		}
		if (!Config[run][2][12].equals("")) {
			Range = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][12], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Range = Config[run][2][6];
		}
		if (!Config[run][2][14].equals("")) {
			Positive = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][14], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Positive = Config[run][2][28];
		}
		if (!Config[run][2][15].equals("")) {
			Negative = Sort.GetVariableStringValue(Sort.GetPositionOfVarValue(Config[run][2][15], Config[0][4][0]),
					Config[0][4][1]);
		} else {
			Negative = Config[run][2][29];
		}

		InrangeD = Double.parseDouble(Inrange);
		RangeD = Double.parseDouble(Range);
		PositiveD = Double.parseDouble(Positive);
		NegativeD = Double.parseDouble(Negative);

		// Example: centre 100 with margins 5 and 3 accepts 97 to 105, so 104 returns false and 96
		// returns true.
		if ((RangeD + PositiveD >= InrangeD) && (RangeD - NegativeD <= InrangeD)) {
			stat = false;
		} else {
			stat = true;
		}

		return stat;
	}

	/**
	 * Expands variable markers <vNAMEv> and memory markers <rI:Jr> inside text, repeating until
	 * none remain, so values that themselves contain markers are expanded too. Either kind may end
	 * with a dot, a one-character separator and an index before its closing tag, which splits the
	 * value and keeps one piece. Text of three characters or fewer is returned unchanged.
	 */
	public String ReplaceVar(String TextStr, String[][][] Config) throws Exception {

		int Index1, Index2, Index3, Index4 = 0;
		boolean Found = true;
		String Variable1 = "";
		String VariableVal = "";
		if (TextStr.length() > 3) {

			while (Found) {
				Index1 = TextStr.indexOf("<v", 0);

				if (Index1 > -1) {
					Index2 = TextStr.indexOf("v>", 0);
					Index3 = TextStr.indexOf(".", Index1);
					// When another "<v" opens before the first "v>", the later one is used, so the
					// innermost marker resolves first. Example: "<v<vBv>v>" with B holding "A"
					// becomes "<vAv>" and then A's value.
					Index4 = TextStr.indexOf("<v", Index1 + 1);
					if (Index4 > Index1 && Index4 < Index2) {
						Index1 = Index4;
					}
					if (Index3 > Index1 && Index3 < Index2) {
						// A dot between the tags ends the name, so a variable name used in a
						// marker cannot contain a dot.
						Variable1 = TextStr.substring(Index1 + 2, Index3);
					} else {
						Variable1 = TextStr.substring(Index1 + 2, Index2);
					}

					VariableVal = Sort.GetVariableStringValue(
							Sort.GetPositionOfVarValue(Variable1, Config[0][4][0]), Config[0][4][1]);
					// A value equal to its own marker would expand forever, so this direct
					// self-reference aborts the step with an exception.
					if (VariableVal.equals("<v" + Variable1 + "v>")) {
						throw new Exception("Variable result cannot contain itself(recursive) Variable:" + Variable1);
					}
					// Example: A holding "x,y,z" with "<vA.,1v>" gives "y".
					VariableVal = GetIndex(TextStr, VariableVal, Index1, Index2, Index3);
					TextStr = TextStr.substring(0, Index1) + VariableVal
							+ TextStr.substring(Index2 + 2, TextStr.length());

				} else {
					Found = false;
				}
			}

			// Memory markers hold the two grid indices joined by ":", so "<r2:3r>" reads
			// Memory[2][3]; the indices must contain no dot, since a dot starts the index suffix.
			Found = true;
			while (Found) {
				Index1 = TextStr.indexOf("<r", 0);
				if (Index1 > -1) {
					Index2 = TextStr.indexOf("r>", 0);
					Index3 = TextStr.indexOf(".", Index1);
					Index4 = TextStr.indexOf("<r", Index1 + 2);
					if (Index4 > Index1 && Index4 < Index2) {
						Index1 = Index4;
					}
					if (Index3 > Index1 && Index3 < Index2) {
						Variable1 = TextStr.substring(Index1 + 2, Index3);
					} else {
						Variable1 = TextStr.substring(Index1 + 2, Index2);
					}
					// If the first "r>" comes before the opening "<r", expansion stops and the
					// remaining markers stay in the text.
					if (Index2 > Index1) {
						String[] parts = Variable1.split(":");
						VariableVal = GUIIntermidiate.Memory[(int) Double.parseDouble(parts[0])][(int) Double.parseDouble(parts[1])];
						VariableVal = GetIndex(TextStr, VariableVal, Index1, Index2, Index3);
						TextStr = TextStr.substring(0, Index1) + VariableVal
								+ TextStr.substring(Index2 + 2, TextStr.length());
					} else {
						Found = false;
					}

				} else {
					Found = false;
				}
			}

		}

		return TextStr;
	}

	/**
	 * Builds a four-cornered polygon from the ends of two segments and tests whether point "x:y"
	 * lies inside. Corners are v1 start, v1 end, then v2 start and end in that order, or v2 end
	 * then v2 start when orient is true.
	 */
	public boolean isPointInsideSquare(String v1, String v2, String point, boolean orient) {
		String[] v1p = v1.split(":");
		String[] v2p = v2.split(":");
		String[] pointp = point.split(":");
		double x = Double.parseDouble(pointp[0]);
		double y = Double.parseDouble(pointp[1]);
		double x1 = Double.parseDouble(v1p[0]);
		double y1 = Double.parseDouble(v1p[1]);
		double x2 = Double.parseDouble(v1p[2]);
		double y2 = Double.parseDouble(v1p[3]);
		double x3 = Double.parseDouble(v2p[0]);
		double y3 = Double.parseDouble(v2p[1]);
		double x4 = Double.parseDouble(v2p[2]);
		double y4 = Double.parseDouble(v2p[3]);

		// The order decides the shape: v1 "0:0:10:0" with v2 "0:10:10:10" gives a crossed bow-tie
		// in normal order, while orient yields the square (0,0), (10,0), (10,10), (0,10).
		if (orient) {
			x3 = Double.parseDouble(v2p[2]);
			y3 = Double.parseDouble(v2p[3]);
			x4 = Double.parseDouble(v2p[0]);
			y4 = Double.parseDouble(v2p[1]);
		}

		double[] polygonX = { x1, x2, x3, x4 };
		double[] polygonY = { y1, y2, y3, y4 };

		// The point is truncated to int before the test, so 4.9 is tested as 4.
		return isPointInsidePolygon((int) x, (int) y, polygonX, polygonY);
	}

	/**
	 * Truncates every corner to int, builds a java.awt.Polygon and uses its contains test; a point
	 * on an edge counts as inside or outside depending on the edge, following the java.awt.Shape
	 * insideness rule.
	 */
	public static boolean isPointInsidePolygon(int x, int y, double[] polygonX, double[] polygonY) {
		// First, we convert the polygon coordinates to arrays
		int n = polygonX.length;
		int[] xPoints = new int[n];
		int[] yPoints = new int[n];
		for (int i = 0; i < n; i++) {
			xPoints[i] = (int) polygonX[i];
			yPoints[i] = (int) polygonY[i];
		}

		// Then, we create a Polygon object
		Polygon polygon = new Polygon(xPoints, yPoints, n);

		// At last, we use the contains method to determine if the point is inside the
		// polygon
		return polygon.contains(x, y);
	}

	/**
	 * Returns segment "x1:y1:x2:y2" moved by distance at right angles to its direction, to the
	 * left of start-to-end for positive distance and to the right for negative, in a y-up frame.
	 * Example: "0:0:10:0" with 2 gives about (0, 2) to (10, 2), with tiny rounding residue in the
	 * x values.
	 */
	public String calculateParallelVector(String v1, String dist) {
		// Input: The line segment with endpoints (x1, y1) and (x2, y2)
		double distance = Double.parseDouble(dist);
		String[] v1p = v1.split(":");
		double x1 = Double.parseDouble(v1p[0]);
		double y1 = Double.parseDouble(v1p[1]);
		double x2 = Double.parseDouble(v1p[2]);
		double y2 = Double.parseDouble(v1p[3]);

		// Step 1: Calculate the slope of the line segment
		double slope = (y2 - y1) / (x2 - x1);

		// Step 2: Calculate the slope of the line perpendicular to the line segment
		double slopeParallel = -1 / slope;

		// Step 3: Calculate the angle of the line segment with respect to the x-axis
		double angle = Math.atan2(y2 - y1, x2 - x1);

		// Step 4: Calculate the coordinates of the endpoints of the line parallel to
		// the line segment
		double x1Parallel = x1 + distance * Math.cos(angle + Math.PI / 2);
		double y1Parallel = y1 + distance * Math.sin(angle + Math.PI / 2);
		double x2Parallel = x2 + distance * Math.cos(angle + Math.PI / 2);
		double y2Parallel = y2 + distance * Math.sin(angle + Math.PI / 2);

		// Output: The line parallel to the line segment with endpoints (x1Parallel,
		// y1Parallel) and (x2Parallel, y2Parallel)
		return x1Parallel + ":" + y1Parallel + ":" + x2Parallel + ":" + y2Parallel;
	}

	/**
	 * Clips segment v, given as "x1:y1:x2:y2", against the polygon formed by the ends of v1 and v2
	 * and returns the clipped part as "x1:y1:x2:y2", or "" when they do not meet. JTS does the
	 * parsing and the intersection.
	 */
	public String VectorWhithinPoly(String v, String v1, String v2, boolean origin) throws Exception {

		String[] vp = v.split(":");
		String[] v1p = v1.split(":");
		String[] v2p = v2.split(":");
		String polygonWKT = "";
		// With origin set the second vector's points are taken in reverse order; either way the
		// ring is closed explicitly.
		if (origin) {
			polygonWKT = "POLYGON((" + v1p[0] + " " + v1p[1] + ", " + v1p[2] + " " + v1p[3] + ", " + v2p[2] + " "
					+ v2p[3] + ", " + v2p[0] + " " + v2p[1] + "," + v1p[0] + " " + v1p[1] + "))";
		} else {
			polygonWKT = "POLYGON((" + v1p[0] + " " + v1p[1] + ", " + v1p[2] + " " + v1p[3] + ", " + v2p[0] + " "
					+ v2p[1] + ", " + v2p[2] + " " + v2p[3] + "," + v1p[0] + " " + v1p[1] + "))";
		}

		// Non-numeric corner text makes WKTReader throw a ParseException out of the step.
		Geometry polygon = new WKTReader().read(polygonWKT);

		String Intersection = "";
		Coordinate vectorStart = new Coordinate(Double.parseDouble(vp[0]), Double.parseDouble(vp[1]));
		Coordinate vectorEnd = new Coordinate(Double.parseDouble(vp[2]), Double.parseDouble(vp[3]));
		LineSegment vector = new LineSegment(vectorStart, vectorEnd);

		Geometry intersection = vectorIntersection(polygon, vector);
		// The slicing expects JTS to write "LINESTRING (x1 y1, x2 y2)": it drops the first 12
		// characters and the closing parenthesis, splits on the comma and strips the space after
		// it. Example: a 0 to 10 square with segment (-5, 5) to (5, 5) gives the piece from x 0 to
		// x 5 at y 5.
		if (intersection != null && intersection.getNumPoints() > 0) {
			WKTWriter wktWriter = new WKTWriter();
			Intersection = wktWriter.write(intersection);
			String[] temp = Intersection.substring(12, Intersection.length() - 1).split(",");
			String[] temp2 = temp[0].split(" ");
			String[] temp3 = temp[1].substring(1, temp[1].length()).split(" ");
			Intersection = temp2[0] + ":" + temp2[1] + ":" + temp3[0] + ":" + temp3[1];
		}
		return Intersection;
	}

	/**
	 * Rotates the end of segment v about its start by Angle degrees, counterclockwise for positive
	 * values, and returns the start unchanged with the new end. The end is shifted so the start
	 * sits at the origin, rotated there and shifted back. Example: "0:0:10:0" with 90 gives an end
	 * near (0, 10), with small rounding residue in x.
	 */
	public String RotateVector(String v, String Angle) throws Exception {
		String[] vp = v.split(":");

		GeometryFactory geometryFactory = new GeometryFactory();

		Coordinate rotationPoint = new Coordinate(Double.parseDouble(vp[0]), Double.parseDouble(vp[1]));
		Coordinate originalVector = new Coordinate(Double.parseDouble(vp[2]), Double.parseDouble(vp[3]));

		AffineTransformation translationTransform = AffineTransformation.translationInstance(-rotationPoint.x,
				-rotationPoint.y);
		Point translatedPoint = geometryFactory.createPoint(originalVector);
		translatedPoint.apply(translationTransform);

		double rotationAngle = Math.toRadians(Double.parseDouble(Angle));

		AffineTransformation rotationTransform = AffineTransformation.rotationInstance(rotationAngle);
		Point rotatedTranslatedPoint = (Point) translatedPoint.clone();
		rotatedTranslatedPoint.apply(rotationTransform);

		AffineTransformation inverseTranslationTransform = AffineTransformation.translationInstance(rotationPoint.x,
				rotationPoint.y);
		rotatedTranslatedPoint.apply(inverseTranslationTransform);

		Coordinate rotatedVector = rotatedTranslatedPoint.getCoordinate();
		return vp[0] + ":" + vp[1] + ":" + rotatedVector.x + ":" + rotatedVector.y;
	}

	/**
	 * Reads Time_ms and StartMs through ToMs, subtracts the fixed offset and the start value, adds
	 * the UTC hours and formats the millisecond instant in UTC as "yyyy:MM:dd:HH:mm:ss:SSS". An
	 * offset of "2" adds 7,200,000 ms and "-1.5" subtracts 5,400,000.
	 */
	public String SiemensTimeMs(String Time_ms, String UTC, String StartMs) throws Exception {
		long timeMs = 0;
		timeMs = ToMs(Time_ms);

		long customEpochOffset = calculateCustomEpochOffset();

		long adjustedTimeMs = timeMs - customEpochOffset - ToMs(StartMs)
				+ (long) (Double.parseDouble(UTC) * 60 * 60 * 1000);
		Date date = new Date(adjustedTimeMs);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss:SSS");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

		return sdf.format(date);
	}

	/**
	 * Reads Time_ms as a count of 100-nanosecond ticks, converts it to epoch seconds and
	 * nanoseconds, and formats it in the system default zone as "yyyy-MM-dd HH:mm:ss.SSS", also
	 * printing it to standard output.
	 */
	public String SiemensTimeNs(String Time_ms, String UTC, String StartMs) throws Exception {
		long siemensTimestamp = Long.parseLong(Time_ms);
		long EPOCH_1601_TO_1970_SECONDS = 11644473600L;
		long epochSeconds = (siemensTimestamp / 10000000L) - EPOCH_1601_TO_1970_SECONDS;
		// Example: 123,456,789 ticks split into 12 whole seconds and a remainder of 3,456,789
		// ticks, that is 345,678,900 ns; the named constant then shifts the seconds onto the epoch
		// Instant uses.
		int nanoAdjustment = (int) ((siemensTimestamp % 10000000L) * 100L);
		Instant instant = Instant.ofEpochSecond(epochSeconds, nanoAdjustment);
		LocalDateTime dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
		System.out.println("Converted Time: " + dateTime.format(formatter) + " Siemens time string" + siemensTimestamp);
		return dateTime.format(formatter);
	}

	/**
	 * Converts a value scaled by one million into whole days and a day fraction and returns
	 * milliseconds. Whole days count 86,400,000 ms each, then the whole hours, whole minutes and
	 * remaining seconds of the fraction are added. Example: 1,500,000 is 1.5 days, giving
	 * 86,400,000 + 43,200,000 = 129,600,000.
	 */
	private long ToMs(String Time_ms) {
		double hours = 0;
		double min = 0;
		double sec = 0;
		double time = (Double.parseDouble(Time_ms) / 1000000);

		// The cast binds to time before the multiplication, so only the whole-day part is scaled
		// here.
		long timeMs = (long) time * 24 * 60 * 60 * 1000;
		hours = (time - (long) time) * 24;
		hours = (long) hours * 60 * 60 * 1000;
		time = (time - (long) time) * 24;
		min = (time - (long) time) * 60;
		min = (long) min * 60 * 1000;
		time = (time - (long) time) * 60;
		sec = (time - (long) time) * 60 * 1000;
		timeMs = timeMs + (long) hours + (long) min + (long) sec;
		return timeMs;
	}

	/**
	 * Returns a fixed offset of 70 times millisecondsPerYear plus leapYearAdjustment plus a
	 * further 172,800,000 ms, 2,209,161,600,000 ms in total.
	 */
	private static long calculateCustomEpochOffset() {
		long millisecondsPerYear = 31536000000L;
		long leapYearAdjustment = 1468800000L;
		return 70L * millisecondsPerYear + leapYearAdjustment + 172800000L;
	}

	/**
	 * Turns the segment into a two-point JTS LineString and returns its intersection with the
	 * polygon, which can be empty, a point or a line among other shapes.
	 */
	public static Geometry vectorIntersection(Geometry polygon, LineSegment vector) {
		GeometryFactory geometryFactory = new GeometryFactory();
		Coordinate[] vectorCoordinates = { vector.p0, vector.p1 };
		Geometry vectorGeometry = geometryFactory.createLineString(vectorCoordinates);

		return polygon.intersection(vectorGeometry);
	}

	/**
	 * Approximates the offset between the closest points of two segments by sampling both at steps
	 * of 0.01 of their length and comparing every pair, about ten thousand distance checks.
	 * Returns "dx:dy" from the point on v1 to the point on v2.
	 */
	public String OffsetVectorCalc(String v1, String v2) {
		String[] v1p = v1.split(":");
		String[] v2p = v2.split(":");
		double x1 = Double.parseDouble(v1p[0]);
		double y1 = Double.parseDouble(v1p[1]);
		double x2 = Double.parseDouble(v1p[2]);
		double y2 = Double.parseDouble(v1p[3]);
		double x3 = Double.parseDouble(v2p[0]);
		double y3 = Double.parseDouble(v2p[1]);
		double x4 = Double.parseDouble(v2p[2]);
		double y4 = Double.parseDouble(v2p[3]);

		double step = 0.01; // Adjust the step size as needed
		double minDistance = Double.MAX_VALUE;
		Point2D.Double minDistanceOffset = null;

		for (double u1 = 0; u1 <= 1; u1 += step) {
			Point2D.Double pointOnVector1 = calculatePointOnVector(x1, y1, x2, y2, u1);

			for (double u2 = 0; u2 <= 1; u2 += step) {
				Point2D.Double pointOnVector2 = calculatePointOnVector(x3, y3, x4, y4, u2);

				double distance = pointOnVector1.distance(pointOnVector2);

				// The strict comparison keeps the first minimum found: parallel segments
				// "0:0:10:0" and "0:5:10:5" tie at every equal u, and the first pair gives
				// "0.0:5.0".
				if (distance < minDistance) {
					minDistance = distance;
					minDistanceOffset = new Point2D.Double(pointOnVector2.getX() - pointOnVector1.getX(),
							pointOnVector2.getY() - pointOnVector1.getY());
				}
			}
		}
		return minDistanceOffset.x + ":" + minDistanceOffset.y;
	}

	/**
	 * Linear interpolation: u = 0 gives the start, 1 the end and 0.5 the midpoint; values outside
	 * 0 to 1 extend the line.
	 */
	public static Point2D.Double calculatePointOnVector(double x1, double y1, double x2, double y2, double u) {
		double dx = x2 - x1;
		double dy = y2 - y1;
		double x = x1 + u * dx;
		double y = y1 + u * dy;
		return new Point2D.Double(x, y);
	}

	/**
	 * When the dot position Index3 lies inside the marker, splits the value on the single
	 * character after the dot and returns the piece whose index follows that character; otherwise
	 * the value comes back unchanged. An index past the pieces throws out to the caller.
	 */
	public String GetIndex(String Text, String VariableVal, int Index1, int Index2, int Index3) throws Exception {
		String Separator = "";
		String temp = VariableVal;
		if (Index3 > Index1 && Index3 < Index2) {
			Separator = Character.toString(Text.charAt(Index3 + 1));
			// split takes a regular expression, so the separator is escaped first; an unescaped
			// "." would match every character.
			Separator = escapeRegexSpecialChars(Separator);
			String[] parts = VariableVal.split(Separator);
			temp = parts[(int) Double.parseDouble(Text.substring(Index3 + 2, Index2))];
		}
		return temp;

	}
	
	/**
	 * Prefixes a backslash to each regex metacharacter in the list, so "|" becomes "\|" and "a.b"
	 * becomes "a\.b".
	 */
	private static String escapeRegexSpecialChars(String str) {
        // List of special characters in regular expressions
        String specialChars = ".^$*+?()[]{}|\\";

        // Escape each special character
        StringBuilder escapedStr = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (specialChars.indexOf(c) != -1) {
                escapedStr.append("\\");
            }
            escapedStr.append(c);
        }

        return escapedStr.toString();
    }
	
	/**
	 * Replaces each <s…m> marker with the result of one binary operation computed by calc at stage
	 * 0. Operators are looked for in the order *, /, ++, +-, -, +, and the first one found splits
	 * the inner text into left and right operands; a marker with no operator is replaced by its
	 * inner text.
	 */
	public String SimpleMath(String TextStr) throws Exception  {
		

		int Index1, Index2, Index = 0;
		boolean Found = true;
		String Variable1 = "";
		String VariableS = "";

		while (Found) {
			Index1 = TextStr.indexOf("<s", 0);
			Index2 = TextStr.indexOf("m>", 0);
			if (Index1 > -1 && Index2 > -1) {
				Variable1 = TextStr.substring(Index1 + 2, Index2);
				// VariableS skips the first character so a leading minus on the left operand is
				// not taken as the operator; adding 1 to its positions maps them back into
				// Variable1. Example: "<s-3-2m>" finds the second "-" and computes -3 - 2 = "-5".
				VariableS = TextStr.substring(Index1 + 3, Index2);
				// Example: "<s3*4m>" splits into "3" and "4" and becomes "12".
				if (VariableS.indexOf("*", 0) > -1){
					Index = VariableS.indexOf("*", 0)+1;
					Variable1 = calc("2", Variable1.substring(0, Index), Variable1.substring(Index+1, Variable1.length()), 0);
				}else if (VariableS.indexOf("/", 0) > -1){
					Index = VariableS.indexOf("/", 0)+1;
					Variable1 = calc("3", Variable1.substring(0, Index), Variable1.substring(Index+1, Variable1.length()), 0);
				}else if (VariableS.indexOf("++", 0) > -1){
					Index = VariableS.indexOf("++", 0)+1;
					Variable1 = calc("4", Variable1.substring(0, Index), Variable1.substring(Index+2, Variable1.length()), 0);
				}else if (VariableS.indexOf("+-", 0) > -1){
					Index = VariableS.indexOf("+-", 0)+1;
					Variable1 = calc("0", Variable1.substring(0, Index), Variable1.substring(Index+1, Variable1.length()), 0);
				}else if (VariableS.indexOf("-", 0) > -1){
					Index = VariableS.indexOf("-", 0)+1;
					Variable1 = calc("1", Variable1.substring(0, Index), Variable1.substring(Index+1, Variable1.length()), 0);
				}else if (VariableS.indexOf("+", 0) > -1){
					Index = VariableS.indexOf("+", 0)+1;
					Variable1 = calc("0", Variable1.substring(0, Index), Variable1.substring(Index+1, Variable1.length()), 0);
				}
					
				// The first "m>" in the whole text closes the marker, so markers cannot nest; the
				// loop repeats until no "<s" and "m>" pair remains.
				TextStr = TextStr.substring(0, Index1) + Variable1 + TextStr.substring(Index2 + 2, TextStr.length());
			} else {
				Found = false;
			}
		}

		return TextStr;
	}

	/**
	 * Replaces each <d…d> marker with its inner text passed through File.CorOS, followed by the
	 * string File.OSFS returns, repeating until no marker pair remains.
	 */
	public String ConvPath(String TextStr) throws Exception  {
		

		int Index1, Index2;
		boolean Found = true;
		String Variable1 = "";

		while (Found) {
			Index1 = TextStr.indexOf("<d", 0);
			Index2 = TextStr.indexOf("d>", 0);
			if (Index1 > -1 && Index2 > -1) {
				Variable1 = TextStr.substring(Index1 + 2, Index2);
				TextStr = TextStr.substring(0, Index1) + File.CorOS(Variable1) +File.OSFS()+ TextStr.substring(Index2 + 2, TextStr.length());
			} else {
				Found = false;
			}
		}

		return TextStr;
	}
	
	/**
	 * Lowercases the text inside each <l…c> marker and drops the tags, repeating until no pair
	 * remains; toLowerCase follows the default locale.
	 */
	public String LowerCase(String TextStr) throws Exception  {
		

		int Index1, Index2;
		boolean Found = true;
		String Variable1 = "";

		while (Found) {
			Index1 = TextStr.indexOf("<l", 0);
			Index2 = TextStr.indexOf("c>", 0);
			if (Index1 > -1 && Index2 > -1) {
				Variable1 = TextStr.substring(Index1 + 2, Index2);
				TextStr = TextStr.substring(0, Index1) + Variable1.toLowerCase() + TextStr.substring(Index2 + 2, TextStr.length());
			} else {
				Found = false;
			}
		}

		return TextStr;
	}

	/**
	 * Replaces everything from each "<t" through the next "ab>" with one tab character, so
	 * "a<tab>b" becomes "a\tb".
	 */
	public String Tab(String TextStr) throws Exception  {
		

		int Index1, Index2;
		boolean Found = true;

		while (Found) {
			Index1 = TextStr.indexOf("<t", 0);
			Index2 = TextStr.indexOf("ab>", 0);
			if (Index1 > -1 && Index2 > -1) {
				TextStr = TextStr.substring(0, Index1) + "\t" + TextStr.substring(Index2 + 3, TextStr.length());
			} else {
				Found = false;
			}
		}

		return TextStr;
	}
}
