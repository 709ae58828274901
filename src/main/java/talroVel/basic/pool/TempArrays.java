/*
 * Holds preallocated scratch arrays of Object, float and int, with one array of each length from 1
 * to 12 per element type. All of them are created once when the class loads and are shared by
 * every caller. floats2 is the only one declared public and final, while the rest are private and
 * have no accessor in this class. Because the arrays are static and reused, whatever a caller
 * writes lasts only until the next writer.
 */
package talroVel.basic.pool;

public final class TempArrays {
	private static Object[] objects1 = new Object[1];
	private static Object[] objects2 = new Object[2];
	private static Object[] objects3 = new Object[3];
	private static Object[] objects4 = new Object[4];
	private static Object[] objects5 = new Object[5];
	private static Object[] objects6 = new Object[6];
	private static Object[] objects7 = new Object[7];
	private static Object[] objects8 = new Object[8];
	private static Object[] objects9 = new Object[9];
	private static Object[] objects10 = new Object[10];
	private static Object[] objects11 = new Object[11];
	private static Object[] objects12 = new Object[12];
	private static float[] floats1 = new float[1];
	/**
	 * A shared two-element float buffer that any code can reach, so values left in it can be
	 * overwritten by another user between calls.
	 */
	public static final float[] floats2 = new float[2];
	private static float[] floats3 = new float[3];
	private static float[] floats4 = new float[4];
	private static float[] floats5 = new float[5];
	private static float[] floats6 = new float[6];
	private static float[] floats7 = new float[7];
	private static float[] floats8 = new float[8];
	private static float[] floats9 = new float[9];
	private static float[] floats10 = new float[10];
	private static float[] floats11 = new float[11];
	private static float[] floats12 = new float[12];
	private static int[] ints1 = new int[1];
	private static int[] ints2 = new int[2];
	private static int[] ints3 = new int[3];
	private static int[] ints4 = new int[4];
	private static int[] ints5 = new int[5];
	private static int[] ints6 = new int[6];
	private static int[] ints7 = new int[7];
	private static int[] ints8 = new int[8];
	private static int[] ints9 = new int[9];
	private static int[] ints10 = new int[10];
	private static int[] ints11 = new int[11];
	private static int[] ints12 = new int[12];
}
