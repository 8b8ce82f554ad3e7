/*
 * Plain data record for one combination. It holds an id, type, level, three time values, sixteen
 * ints named n11 to n44, and two groups of four allowud and allowlr flags. All fields are public
 * and mutable, with no validation. The no-argument constructor leaves the declared defaults, so
 * unset instances report CombId -1 and the times 45, 90 and 180.
 */
package it.zaldalio.appself.global;

public class ClassInfoCombination  {	
	public int CombId = -1;
	public int CombType = 1;
	public int CombLevel = 1;
	public float TimeToSolve = 45;
	/**
	 * Defaults double at each step: 45, then 90, then 180.
	 */
	public float TimeToSolve2 = 90;
	public float TimeToSolve3 = 180;
	public int n11 = 0;
	public int n12 = 0;
	public int n13 = 0;
	public int n14 = 0;
	public int n21 = 0;
	public int n22 = 0;
	public int n23 = 0;
	public int n24 = 0;
	public int n31 = 0;
	public int n32 = 0;
	public int n33 = 0;
	public int n34 = 0;
	public int n41 = 0;
	public int n42 = 0;
	public int n43 = 0;
	public int n44 = 0;
	public int allowud1 = 0;
	public int allowud2 = 0;
	public int allowud3 = 0;
	public int allowud4 = 0;
	public int allowlr1 = 0;
	public int allowlr2 = 0;
	public int allowlr3 = 0;
	public int allowlr4 = 0;
	
	public ClassInfoCombination()
	{
	}
	
	/**
	 * Takes 30 arguments and assigns them in order without checks. The n values go in the sequence
	 * n11, n12, n13, n14, then n21 and so on to n44, followed by allowud1-4 and allowlr1-4.
	 */
	public ClassInfoCombination(int pCombId, int pCombType, int pCombLevel, float pTimeToSolve, float pTimeToSolve2, float pTimeToSolve3, int p11, int p12, int p13, int p14, int p21, int p22, int p23, int p24, int p31, int p32, int p33, int p34, int p41, int p42, int p43, int p44, int pallowud1, int pallowud2, int pallowud3, int pallowud4, int pallowlr1, int pallowlr2, int pallowlr3, int pallowlr4)
	{
		CombId = pCombId;
		CombType = pCombType;
		CombLevel = pCombLevel;
		TimeToSolve = pTimeToSolve;
		TimeToSolve2 = pTimeToSolve2;
		TimeToSolve3 = pTimeToSolve3;
		n11 = p11;
		n12 = p12;
		n13 = p13;
		n14 = p14;
		n21 = p21;
		n22 = p22;
		n23 = p23;
		n24 = p24;
		n31 = p31;
		n32 = p32;
		n33 = p33;
		n34 = p34;
		n41 = p41;
		n42 = p42;
		n43 = p43;
		n44 = p44;
		allowud1 = pallowud1;
		allowud2 = pallowud2;
		allowud3 = pallowud3;
		allowud4 = pallowud4;
		allowlr1 = pallowlr1;
		allowlr2 = pallowlr2;
		allowlr3 = pallowlr3;
		allowlr4 = pallowlr4;
	}
}
