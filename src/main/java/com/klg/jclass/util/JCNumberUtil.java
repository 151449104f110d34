package com.klg.jclass.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
	A collection of commonly used methods.
 */
@SuppressWarnings("deprecation")
public class JCNumberUtil
{
	/**
	 * M_PI_2 and M_2PI are M_PI halved and doubled; M_SQRT2 is the square root of 2.
	 */
	static public final double M_PI = 3.141592653589793;
	static public final double M_PI_2 = 1.5707963267948966;
	static public final double M_2PI = 6.283185307179586;
	static public final double M_SQRT2 = 1.4142135623730951;

	// angle units
	static public final int DEGREES = 1;
	/**
	 * These unit codes are what boundAngle, convertAngle and validUnit accept.
	 */
	static public final int RADIANS = 2;
	static public final int GRADS = 3;

	static public final double DEFAULT_FLOAT = Double.MAX_VALUE;

	/**
	 * Natural log of 10.
	 */
	public static final double LOG_TEN_BASE_E = 2.302585092994;

	// cached decimal point character
	static public char DECIMAL = 0;

	final static String[] tens_str =
	{"0","00","000","0000","00000","000000",
	 "0000000","00000000","000000000","0000000000",
	 "00000000000","000000000000"};

	// powers of ten from 1e-12 to 1e12
	static double[] tens_val =
	{10e-13, 10e-12, 10e-11, 10e-10, 10e-9, 10e-8,
	 10e-7, 10e-6, 10e-5, 10e-4, 10e-3, 10e-2,
	 10e-1, 10e0, 10e1, 10e2, 10e3, 10e4,
	 10e5, 10e6, 10e7, 10e8, 10e9, 10e10,
	 10e11};


	// point location constants used by distTrap
	public static final int XINSIDE = 1;
	/**
	 * XBYX1 and XBYX2 mean x lies outside the trapezoid on the top_x side or on the bot_x side.
	 */
	public static final int XBYX1   = 2;
	public static final int XBYX2   = 3;
	/**
	 * The Y codes start at 10, so they never equal an X code. YBYTOP means y is beyond the sloped
	 * edge and YBYORIGIN means y is beyond top.
	 */
	public static final int YINSIDE = 10;
	public static final int YBYTOP  = 11;
	public static final int YBYORIGIN = 12;

	//region Methods

	/**
	   Return the absolute value of the given double.
	 */
	public static double abs( double x )
	{
		return (x > 0.0) ? x : (-x);
	}

	/**
	   Return the absolute value of the given integer.
	 */
	public static int abs( int x )
	{
		return (x > 0) ? x : (-x);
	}

	/**
	   Bound the given angle (in radians, degrees or grads) between
	   0 and 2pi/360/400, depending on the value of "scale".
	 */
	public static double boundAngle( int scale, double angle )
	{
		boolean anglePositive;
		double limit;

		// The sign is recorded here because the next step works on the magnitude only.
		anglePositive = (angle < 0) ? false : true;
		switch ( scale )
		{
		case DEGREES:
			limit = 360;
			break;

		case GRADS:
			limit = 400;
			break;

		case RADIANS:
		// An unknown unit code is treated as radians.
		default:
			limit = M_2PI;
			break;
		}

		angle = Math.abs( angle ) % limit;

		if ( !anglePositive && (angle != 0) )
		{
			// A negative angle is mirrored into the range, so -90 degrees gives 360 - 90 = 270. An
			// exact multiple such as -360 stays 0.
			angle = limit - angle;
		}

		return angle;
	}

	/**
	 * Get a brighter version of the given color.
	 */
	public static Color brighter( Color c )
	{
		// White cannot get brighter and black cannot get darker by scaling, so both map to fixed
		// grays.
		if ( c.equals( Color.white ) )
		{
			return WHITE_BRIGHTER;
		}
		else if ( c.equals( Color.black ) )
		{
			return BLACK_BRIGHTER;
		}
		else
		{
			int r = c.getRed();
			// Each channel moves FACTOR of the way toward 255, so red 100 becomes 100 + (int)(155
			// * .5) = 177.
			r = r + (int) ( ( 255 - r ) * FACTOR );

			int b = c.getBlue();
			b = b + (int) ( ( 255 - b ) * FACTOR );

			int g = c.getGreen();
			g = g + (int) ( ( 255 - g ) * FACTOR );

			r = Math.min( r, 255 );
			g = Math.min( g, 255 );
			b = Math.min( b, 255 );

			return new Color( r, g, b );
		}
	}

	/**
	   Return the error introduced by rounding the given precision.
	 */
	public static double calcError( int prec )
	{
		// This is half a unit in the next place: prec 2 gives pow10(-3) / 2 = 0.0005.
		return (pow10( -prec - 1 ) / 2.);
	}

	/**
	   Returns val, so long as min < val < max. If val is greater than
	   max, return max, otherwise return min.
	 */
	public static double clamp( double val, double min, double max )
	{
		// The max test runs first, so when min exceeds max, anything above max returns max.
		if ( val > max )
		{
			val = max;
		}
		else if ( val < min )
		{
			val = min;
		}

		return val;
	}

	/**
	   Returns val, so long as min < val < max. If val is greater than
	   max, return max, otherwise return min.
	 */
	public static int clamp( int val, int min, int max )
	{
		if ( val > max )
		{
			val = max;
		}
		else if ( val < min )
		{
			val = min;
		}

		return val;
	}

	/**
	   Returns val, so long as min < val < max. If val is greater than
	   max, return max, otherwise return min.
	 */
	public static long clamp( long val, long min, long max )
	{
		if ( val > max )
		{
			val = max;
		}
		else if ( val < min )
		{
			val = min;
		}

		return val;
	}

	/**
	   Returns true if the two colors are within a decent slice of
	   one another.
	 */
	public static boolean colorsNear( Color c1, Color c2 )
	{
		// Each channel may differ by at most 15, inclusive. A null color is never near anything.
		if ( ( c1 == null ) || ( c2 == null ) )
		{
			return false;
		}
		else
		{
			// pretty subjective as to what is close enough.
			if ( ! ( ( Math.abs( c1.getRed() - c2.getRed() ) <= 15 ) && ( Math.abs( c1.getGreen() - c2.getGreen() ) <= 15 ) && ( Math.abs( c1.getBlue() - c2.getBlue() ) <= 15 ) ) )
			{
				return false;
			}
			else
			{
				return true;
			}
		}
	}

	/**
	   Convert an angle's value between units specified by 'start'
	   and 'end'. The conversion is done to the passed-in angle.

	   @param start  Source axis units.
	   @param end    Destination axis units.
	   @param angle  The angle to convert.

	   @return  The converted angle.
	 */
	public static double convertAngle( int start, int end, double angle )
	{
		switch ( end )
		{

		case RADIANS:
		// An unknown target unit is treated as radians. Equal or unknown source units return the
		// angle unchanged.
		default:
			switch ( start )
			{
			case DEGREES:
				angle = angle * M_PI / 180.;
				break;

			case GRADS:
				angle = angle * M_PI / 200.;
				break;

			}
			break;

		case DEGREES:
			switch ( start )
			{
			case RADIANS:
				angle = angle * 180. / M_PI;
				break;

			case GRADS:
				// 100 grads is 90 degrees, hence the factor 0.9.
				angle *= 0.9;
				break;

			}
			break;

		case GRADS:
			switch ( start )
			{
			case RADIANS:
				angle = angle * 200. / M_PI;
				break;

			case DEGREES:
				angle /= 0.9;
				break;
			}
			break;
		}

		return angle;
	}

	/**
	   Try to convert a formatted string into its decimal equivalent.

	   @param str  The string to convert
	   @return  Decimal equivalent of the string (or the original string
	            if the conversion could not be performed).
	 */
	public static String convertFromSN( String str )
	{

		// Did we find the exponent delimiter?
		int e = str.indexOf( 'e' );
		if ( e < 0 )
		{
			e = str.indexOf( 'E' );
		}

		// A string without an exponent is returned as it is.
		if ( e < 0 )
		{
			// failed to find the E in the string
			return str;

		}
		else
		{

			// try to process the exponent
			int exp = 0;
			if ( e + 1 < str.length() )
			{
				String subStr = str.substring( e + 1 );
				// A leading '+' on the exponent is removed before parsing. A non-integer exponent
				// throws NumberFormatException, and an empty exponent counts as 0.
				if ( subStr.charAt( 0 ) == '+' )
				{
					if ( subStr.length() > 1 )
					{
						exp = Integer.valueOf( subStr.substring( 1 ) ).intValue();
					}
				}
				else
				{
					exp = Integer.valueOf( subStr ).intValue();
				}
			}
			String mantissa = str.substring( 0, e );
			if ( exp == 0 )
			{
				return mantissa;

			}
			else
			{

				StringBuffer buffer = new StringBuffer();

				// sign
				switch ( mantissa.charAt( 0 ) )
				{
				case '+':
					mantissa = mantissa.substring( 1 );
					break;

				case '-':
					buffer.append( '-' );
					mantissa = mantissa.substring( 1 );
					break;
				}

				if ( exp < 0 )
				{

					// negative exponent -- put -exp - 1 zeroes between
					// the decimal point and mantissa digits
					buffer.append( "0." );
					// "1.5E-3" gives "0." plus two zeros plus "15", which is "0.0015".
					for ( int i = - 1 ; i > exp ; i-- )
					{
						buffer.append( '0' );
					}

					// put in mantissa digits
					buffer.append( mantissa.charAt( 0 ) );
					for ( int i = 2 ; i < mantissa.length() ; i++ )
					{
						buffer.append( mantissa.charAt( i ) );
					}

				}
				else
				{

					// non-negative exponent
					buffer.append( mantissa.charAt( 0 ) );
					int i;
					// Mantissa digits move left of the point, padded with zeros: "1.25E3" gives
					// "1250" and "1.2345E2" gives "123.45".
					for ( i = 0 ; i < exp ; i++ )
					{
						if ( i + 2 < mantissa.length() )
						{
							buffer.append( mantissa.charAt( 2 + i ) );
						}
						else
						{
							buffer.append( '0' );
						}
					}

					// are there mantissa digits left for the fraction
					if ( i + 2 < mantissa.length() )
					{
						buffer.append( JCNumberUtil.getDecimalPointChar() );
						while ( i + 2 < mantissa.length() )
						{
							buffer.append( mantissa.charAt( 2 + i ) );
							i++;
						}
					}
				}

				return new String( buffer );
			}

		}
	}

	/**
	   Count the number of occurances of 'ch' in 'string'.

	   @param ch      The character to count.
	   @param string  The string to search.
	   @return        The number of occurances of 'ch' in 'string'.
	 */
	public static int countInString( String ch, String string )
	{

		int count = 0;
		int idx = 0;

		// The search restarts one character past each hit, so overlapping matches count: "aa"
		// occurs twice in "aaa". An empty ch counts length + 1.
		while ( ( idx = string.indexOf( ch, idx ) ) >= 0 )
		{
			count++;
			idx++;
		}
		return count;
	}

	/**
	 * Get a darker version of the given color.
	 */
	public static Color darker( Color c )
	{
		if ( c.equals( Color.white ) )
		{
			return WHITE_DARKER;
		}
		else if ( c.equals( Color.black ) )
		{
			return BLACK_DARKER;
		}
		else
		{
			return c.darker();
		}
	}

	/**
	   Converts 'd' in degrees into radians.
	 */
	public static final double degToRad( double d )
	{
		return (d * ( M_PI / 180. ));
	}

	/**
	   Compute the distance (in pixels) between the (x, y) point given
	   and the trapezoidal region defined by the rest of the arguments.
	   The return is the direct distance (Pythagorean Theorem).

	   The parameters top_y and bot_y are actual y pixel values.
	 */
	public static long distTrap( int x, int y, int top, double top_x, double bot_x, double top_y, double bot_y )
	{

		long y1;
		if ( top_x == bot_x )
		{
			// A vertical edge has no slope, so a fixed y of 32000 is used instead of dividing by
			// zero.
			y1 = 32000;
		}
		else
		{
			// corresponding y for the region edges at "x"
			y1 = (long) ( top_y + (x - top_x) * ( (top_y - bot_y) / (top_x - bot_x) ) );
		}

		long what_x;
		// x is inside when it lies between top_x and bot_x in either order.
		if ( (top_x <= x && x <= bot_x) || (bot_x <= x && x <= top_x) )
		{
			what_x = XINSIDE;
		}
		else if ( (x <= top_x && top_x <= bot_x) || (x >= top_x && top_x >= bot_x) )
		{
			what_x = XBYX1;
		}
		else
		{
			what_x = XBYX2;
		}

		long what_y;

		// y is inside when it lies between the edge height y1 and top in either order.
		if ( (y1 <= y && y <= top) || (top <= y && y <= y1) )
		{

			what_y = YINSIDE;

		}
		else if ( ( (y1) <= top && top <= y) || (y <= top && top <= (y1) ) )
		{
			what_y = YBYORIGIN;
		}
		else
		{
			what_y = YBYTOP;
		}

		double retval = 0;

		int iwhat_y = (int) what_y;
		switch ( iwhat_y )
		{

		case YINSIDE:
			switch ( (int) what_x )
			{
			case XINSIDE:
				retval = 0;
				break;

			case XBYX1:
				if ( (top <= y && y <= top_y) || (top_y <= y && y <= top) )
				{
					retval = Math.abs( x - (int) top_x );
				}
				else
				{
					retval = Math.sqrt( (y - top_y) * (y - top_y) + (x - top_x) * (x - top_x) );
				}
				break;

			case XBYX2:
				if ( (top <= y && y <= bot_y) || (bot_y <= y && y <= top) )
				{
					retval = Math.abs( x - (int) bot_x );
				}
				else
				{
					retval = Math.sqrt( (y - bot_y) * (y - bot_y) + (x - bot_x) * (x - bot_x) );
				}
				break;
			}
			break;

		case YBYTOP:
			switch ( (int) what_x )
			{

			case XINSIDE:
				retval = Math.abs( y - (int) y1 );
				break;

			case XBYX1:
				retval = (long) Math.sqrt( (y - top_y) * (y - top_y) + (x - top_x) * (x - top_x) );
				break;

			case XBYX2:
				retval = (long) Math.sqrt( (y - bot_y) * (y - bot_y) + (x - bot_x) * (x - bot_x) );
				break;
			}
			break;

		case YBYORIGIN:
			// distances are measured from top instead of y1 here
			switch ( (int) what_x )
			{

			case XINSIDE:
				retval = Math.abs( y - (int) top );
				break;

			case XBYX1:
				retval = (long) Math.sqrt( ( y - top) * (y - top) + (x - top_x) * (x - top_x) );
				break;

			case XBYX2:
				retval = (long) Math.sqrt( ( y - top) * (y - top) + (x - bot_x) * (x - bot_x) );
				break;
			}
			break;
		}

		// The distance is truncated to whole pixels.
		return (long) retval;
	}

	/**
	   Return the distance between an integer value (v) and an integer
	   range (first, range). If v is inside the range, return 0, if
	   v is outside the range, return the absolute value of either
	   (v - first) or (v - first - range), whichever is smaller.
	 */
	public static int distance( int v, int first, int range )
	{
		// Both ends are inclusive: with first 10 and range 5, v = 17 gives 2 and v = 15 gives 0.
		if ( v < first )
		{
			return (first - v);
		}
		else if ( v > ( first + range ) )
		{
			return (v - (first + range));
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Return the distance between point (x1,y1) and point (x2,y2).
	 */
	public static int distance( int x1, int y1, int x2, int y2 )
	{
		int ddx, ddy;

		ddx = x2 - x1;
		ddy = y2 - y1;

		// The squares are int products, so each difference must stay below 46341.
		return (int) Math.sqrt( ddx * ddx + ddy * ddy );
	}

	/**
	   Return the distance (in pixels) between a (x, y) coordinate and
	   a bounding rectangle. Return 0 if (x, y) is inside the given
	   rectangle.
	 */
	public static int distance( int x, int y, Rectangle rect )
	{
		int deltax = distance( x, rect.x, rect.width );
		int deltay = distance( y, rect.y, rect.height );
		int sumsqrs = deltax * deltax + deltay * deltay;
		// The sum is zero only when the point lies within the rectangle, edges included.
		if ( sumsqrs <= 0 )
		{
			return 0;
		}
		else
		{
			return (int) Math.sqrt( sumsqrs );
		}
	}

	/**
	   Utility method
	   Find the decimal point in the digits portion of the string.
	 */
	private static int findDecimal( String s1 )
	{
		if ( s1 == null )
		{
			return -1;
		}
		return s1.indexOf( JCNumberUtil.getDecimalPointChar() );
	}

	/**
	   Returns a String representing the double value rounded to the
	   given number of decimals. If the value is written in scientific
	   notation, that string is returned unchanged.
	   If format is being called with "decimals" as 0 (or less),
	   then an integer is returned.
	 */
	public static String format( double val, int decimals )
	{
		String s1 = null;

		// Rounding comes first so that String.valueOf holds no more digits than are wanted.
		val = precCorrect( decimals, val );

		s1 = String.valueOf( val );

		// Double.toString writes E notation below 1e-3 and from 1e7 up, and such strings are
		// passed through.
		if ( ( s1.indexOf( 'e' ) != -1 ) || ( s1.indexOf( 'E' ) != -1 ) )
		{
			return s1;
		}

		int decimalPos = JCNumberUtil.findDecimal( s1 );

		if ( decimals > 0 )
		{
			// if decimals are described: example 2.12345
			//  return 2.12 if only two decimals desired
			//  return 2.123450 if six decimals desired
			if ( decimalPos < 0 )
			{
				// append a decimal point and enough zeroes for number of decimals requested
				StringBuffer sb = new StringBuffer( s1 );
				sb.append( JCNumberUtil.getDecimalPointChar() );
				for ( int i = 0 ; i < decimals ; i++ )
				{
					sb.append( '0' );
				}
				return new String( sb );
			}

			// For "2.1" with 3 decimals this is 3 - 1 - 1 - 3 = -2, so two zeros are appended to
			// give "2.100".
			int deltaPlaces = s1.length() - decimalPos - 1 - decimals;

			if ( deltaPlaces < 0 )
			{
				// append enough zeroes to get the desired decimal places
				StringBuffer sb = new StringBuffer( s1 );
				for ( int i = 0 ; i > deltaPlaces ; i-- )
				{
					sb.append( '0' );
				}
				return new String( sb );

			}
			else if ( deltaPlaces > 0 )
			{
				// trim extra decimal places
				s1 = s1.substring( 0, s1.length() - deltaPlaces );
			}
		}
		else if ( decimals < 0 )
		{

			if ( decimalPos < 0 )
			{
				// no decimal point back up to last integer point
				decimalPos = s1.length();
			}

			// For 12345 with decimals -2, s1 is "12300.0", decimalPos is 5 and offset is 3, so
			// "123" plus two zeros gives "12300".
			int offset = decimalPos + decimals;

			if ( offset < 0 )
			{
				// all digits would be dropped
				return new String( "0" );

			}
			else
			{
				// add back 0s up to mantissa or decimal point, where required
				StringBuffer sb = new StringBuffer( s1.substring( 0, offset ) );
				for ( int i = 0 ; i < decimalPos - offset ; i++ )
				{
					sb.append( '0' );
				}
				return new String( sb );
			}
		}
		else if ( decimalPos >= 0 )
		{
			// trim after decimal position
			s1 = s1.substring( 0, decimalPos );
		}

		return s1;
	}

	/**
	   If the label font is italic, increase the width by a sixth of
	   the font size (at least 1).
	 */
	public static void fudgeItalicLabel( Font font, Dimension lsize )
	{
		if ( ( font.getStyle() & Font.ITALIC ) != 0 )
		{
			int size = font.getSize();
			// Size 14 widens by 2, and size 5 still widens by 1.
			lsize.width += Math.max( 1, ( size / 6 ) );
		}
	}

	/**
	   Return the character that represents the decimal point in a
	   floating point number converted to a string.
	 */
	public static char getDecimalPointChar()
	{
		// 0 means the character has not been looked up yet.
		if ( JCNumberUtil.DECIMAL != 0 )
		{
			return JCNumberUtil.DECIMAL;
		}
		else
		{
			// create a test double value, convert to a string
			String ds = new Double( 5.5 ).toString();
			// Index 1 of "5.5" is the decimal point. Double.toString does not depend on locale, so
			// this is '.'.
			JCNumberUtil.DECIMAL = ds.charAt( 1 );
			return JCNumberUtil.DECIMAL;
		}
	}

	/**
	   Return an int, which is the smallest integer >= val. (Ceiling)
	 */
	public static int iceil( double val )
	{
		int i;
		if ( val < 0.0 )
		{
			// Negative values go through ifloor of the magnitude, so iceil(-2.5) = -ifloor(2.5) =
			// -2. The two methods only recurse once, because the argument is then non-negative.
			i = -ifloor( -val );
		}
		else
		{
			i = (int) Math.ceil( val );
		}

		return i;
	}

	/**
	   Return an int, which is the largest integer <= val. (Floor)
	 */
	public static int ifloor( double val )
	{
		int i = 0;
		// Negative infinity yields 0 here instead of recursing through iceil.
		if ( val == Double.NEGATIVE_INFINITY )
		{
			return i;
		}

		if ( val < 0.0 )
		{
			i = -iceil( -val );
		}
		else
		{
			// The cast truncates toward zero, which equals floor for non-negative values.
			i = (int) val;
		}
		return i;
	}

	/**
	   Return the integer part of the log of a number.
	 */
	public static int intLog10( double val )
	{
		int result = 0;
		// log10 is rounded to one decimal before truncation, so 999 (log 2.9996) gives 3. Zero and
		// negative values give 0.
		result = (int) precCorrect( 1, log10( val ) );
		return result;
	}

	/**
	   This method does basically the same thing as "format", but if
	   the formatted value is in scientific notation, it is converted
	   into its plain decimal equivalent.
	 */
	public static String internalFormat( double val, int decimals )
	{
		String ret = format( val, decimals );
		if ( ( ret.indexOf( 'e' ) != -1 ) || ( ret.indexOf( 'E' ) != -1 ) )
		{
			// need conversion into String decimal equivalent
			ret = convertFromSN( ret );
		}

		return ret;
	}

	/**
	   Returns true if the string begins with the &lt;html&gt; tag.	   */
	public static boolean isHTML( String str )
	{
		if ( str == null )
		{
			return false;
		}
		else
		{
			return str.startsWith( "<html>" );
		}
	}

	/**
	   Locate a point with respect to a range. Return:
	   0 if in range, 1 if under range, 2 if over range
	 */
	public static int locateX( double x, double x1, double x2 )
	{
		// Bit value 2 means over the range and 1 means under it.
		return ( x > x2 ? 1 : 0 ) << 1 | ( x < x1 ? 1 : 0 );
	}

	/**
	   Locate a point with respect to two ranges. The return
	   value is the ORed value of locateX and locateY.
	 */
	public static int locateXY( double x, double y, double x1, double x2, double y1, double y2 )
	{
		// The X bits (1, 2) and Y bits (4, 8) never overlap: x below x1 with y above y2 gives 9.
		return locateY( y, y1, y2 ) | locateX( x, x1, x2 );
	}

	/**
	   Locate a point with respect to a range. Return:
	   0 if in range, 4 if under range, 8 if over range
	 */
	public static int locateY( double y, double y1, double y2 )
	{
		// Bit value 8 means over the range and 4 means under it.
		return ( y > y2 ? 1 : 0 ) << 3 | ( y < y1 ? 1 : 0 ) << 2;
	}

	/**
	   Returns the log (base 10) of a double.
	 */
	public static double log10( double val )
	{
		// exact at powers of ten
		return Math.log10( val );
	}

	/**
	   Formats the power of ten with the given exponent.
	 */
	public static String logFormat( int log_val )
	{
		// compute power of 10 for the integer value of logarithm base 10
		double num = pow10( log_val );
		// decimals = -log_val, so -3 gives "0.001" and 4 gives "10000". At -4 and below,
		// Double.toString already writes E notation and the result stays in it.
		return format( num, -log_val );
	}

	/**
	   Return the larger of the two numbers...
	 */
	public static double max( double x1, double x2 )
	{
		return ( x1 > x2 ) ? x1 : x2;
	}

	/**
	   Return the smaller of the two numbers...
	 */
	public static double min( double x1, double x2 )
	{
		return ( x1 < x2 ) ? x1 : x2;
	}

	/**
	   This returns a value based on the order of magnitude of the
	   val: the negated floor of its log10, plus one if its leading
	   digit is less than 3.
	 */
	public static int nicePrecision( double val )
	{
		int offset = 0;

		if ( val <= 0.0 )
		{
			return 0;
		}

		// 0.025 has floor(log10) of -2 and 0.025 / 0.01 = 2.5 < 3, so it gives 2 + 1 = 3. 0.5
		// gives 1.
		if ( val / pow10( (int) Math.floor( log10( val ) ) ) < 3.0 )
		{
			offset = 1;
		}

		return (int) ( -Math.floor( log10( val ) ) + offset );
	}

	/**
	 * Turn an array of points into a polygon. Each point after the first
	 * is taken relative to the previous one.
	 */
	public static Polygon pointsToPolygon( Point[] points )
	{
		Polygon poly = new Polygon();

		for ( int i = 0 ; i < points.length ; i++ )
		{
			if ( i == 0 )
			{
				poly.addPoint( points[i].x, points[i].y );
			}
			else
			{
				// xpoints[i - 1] is the absolute point just added, so (10,10) followed by (5,0)
				// gives (15,10).
				poly.addPoint( poly.xpoints[i - 1] + points[i].x,
					poly.ypoints[i - 1] + points[i].y );
			}
		}

		return poly;
	}

	/**
	   Return 10 raised to the given power.
	 */
	public static double pow10( int val )
	{
		// Table index = exponent + 12, which covers -12 to 12: pow10(3) reads index 15, 1000.
		int idx = val + 12;
		if ( idx >= 0 && idx < tens_val.length )
		{
			return tens_val[idx];
		}
		else
		{
			// anything outside the magnitude of +/- 12
			// will be computed and returned this way...
			return Math.pow( 10., val );
		}
	}

	/**
	   Return the smallest value greater than x that can be formatted
	   with the specified precision.
	   Numbers are *not* base 10 internally, so the smallest value
	   greater than x actually has a precision value of greater
	   than decimals, in some cases.
	 */
	public static double precCeil( int decimals, double val )
	{
		double fVal = val;
		if ( fVal < 0.0 )
		{
			fVal = -precFloor( decimals, -fVal );
		}
		else
		{
			if ( decimals < 0 )
			{
				double factor = pow10( -decimals );
				fVal = factor * Math.ceil( fVal / factor );
			}
			else
			{
				// Formats one digit beyond the target, then rounds that string up by hand.
				String temp = internalFormat( fVal, decimals + 1 );
				char ch[] = temp.toCharArray();

				int idx = ch.length - 1;
				if ( ch[idx] != '0' )
				{
					/* Set the last char to 0. */
					ch[idx--] = '0';
					for ( ; idx >= 0 ; idx-- )
					{
						if ( ch[idx] == getDecimalPointChar() )
						{
							continue;
						}
						else if ( ch[idx] != '9' )
						{
							// The carry stops at the first digit below '9': 9.96 to 1 decimal
							// becomes "0.00", then a '1' is prepended to give 10.0.
							ch[idx]++;
							break;
						}
						else
						{
							ch[idx] = '0';
						}
					}

					if ( idx < 0 )
					{
						char chtmp[] = ch;
						ch = new char[chtmp.length + 1];
						for ( int i = chtmp.length ; i > 0 ; i-- )
						{
							ch[i] = chtmp[i - 1];
						}
						ch[0] = '1';
					}
				}

				double before = fVal;
				double newval;
				temp = new String( ch );
				// convert to double...
				newval = Double.valueOf( temp ).doubleValue();
				// When the extra digit was already 0, the string can sit below val: 2.304 to 1
				// decimal reads "2.30", so 0.1 is added to give 2.4.
				if ( newval < before )
				{
					newval += pow10( -decimals );
				}

				fVal = newval;
			}
		}

		return fVal;
	}

	/**
	   Round the value to the given number of decimals (a negative
	   number of decimals rounds to tens, hundreds, ...).
	   Negative infinity yields 0.
	 */
	public static double precCorrect( int decimals, double dval )
	{
		double val = dval;

		if ( val == Double.NEGATIVE_INFINITY )
		{
			return 0.0;
		}

		if ( decimals >= 0 )
		{
			double factor = pow10( decimals );
			// floor(x + .5) rounds halves up: 1.25 to 1 decimal gives floor(13.0) / 10 = 1.3, and
			// -2.5 to 0 decimals gives -2.
			val = Math.floor( val * factor + .5 ) / factor;
		}
		else
		{
			double factor = pow10( -decimals );
			// 1234 with decimals -2 gives floor(12.84) * 100 = 1200.
			val = Math.floor( val / factor + .5 ) * factor;
		}

		return val;

	}

	/**
	   Return the largest value less than dval that can be formatted
	   with the specified precision.
	   Numbers are *not* base 10 internally, so the largest value
	   less than dval is actually smaller than any other value at
	   this precision.
	 */
	public static double precFloor( int decimals, double val )
	{
		double fVal = val;

		if ( fVal < 0.0 )
		{
			fVal = -precCeil( decimals, -fVal );
		}
		else
		{
			if ( decimals < 0 )
			{
				double factor = pow10( -decimals );
				fVal = factor * Math.floor( fVal / factor );
			}
			else
			{
				String temp =
				internalFormat( fVal, decimals + 1 );
				int len = temp.length();
				if ( len >= 1 )
				{
					/* Set the last char to 0. */
					StringBuffer sb = new StringBuffer( temp );
					// Zeroing the extra digit truncates: 2.36 to 1 decimal gives "2.30".
					sb.setCharAt( len - 1, '0' );
					temp = new String( sb );
				}
				double before = fVal;
				double newval;
				newval = Double.valueOf( temp ).doubleValue();
				// Rounding in format can push the string above val: 2.296 reads "2.30", so 0.1 is
				// subtracted to give 2.2.
				if ( newval > before )
				{
					newval -= pow10( -decimals );
				}

				fVal = newval;
			}
		}
		return fVal;
	}

	/**
	   Converts 'r' in radians into degrees.
	 */
	public static final double radToDeg( double r )
	{
		return (r * ( 180. / M_PI ));
	}

	/**
	   Return tick-based precision (i.e. when formatting, for
	   example, do you count the "0"s in 0.001, or not).
	 */
	public static int tickBasedPrecision( double val )
	{
		int i, decimals = 0, trailing_zeros = 0;
		int decimal;

		if ( val <= 0.0 )
		{
			return 0;
		}

		String str = new Double( val ).toString();

		// 0.001 gives 3 decimals. 2500.0 has no significant decimals, so its two trailing integer
		// zeros give -2.
		if ( ( decimal = str.indexOf( '.' ) ) >= 0 )
		{
			decimals = str.length() - decimal - 1;

			// knock off trailing zeros
			for ( i = str.length() - 1 ; i > decimal ; i-- )
			{
				if ( str.charAt( i ) == '0' )
				{
					decimals--;
				}
				else
				{
					i = decimal;
				}
			}

			if ( decimals > 0 )
			{
				return decimals;
			}
		}
		else
		{
			decimal = str.length();
		}

		// process integers
		for ( i = decimal - 1 ; i >= 0 ; i-- )
		{
			if ( str.charAt( i ) == '0' )
			{
				trailing_zeros++;
			}
			else
			{
				i = -1;
			}
		}
		return -trailing_zeros;
	}

	/**
	   Debugging thing -- will dump a (somewhat unhelpful)
	   stack trace to System.out.
	 */
	public static void trace()
	{
		try
		{
			// Throwing and catching records the current call path for printing.
			throw new ArrayIndexOutOfBoundsException( "" );
		}
		catch ( Exception e )
		{
			e.printStackTrace( System.out );
		}
	}

	/**
	   Return true if "unit" is an acceptable angle unit (DEGREES,
	   RADIANS or GRADS. False otherwise.

	   @param unit  The value to validate.
	   @return      Whether this is a valid angle unit.
	 */
	public static boolean validUnit( int unit )
	{
		return ( (unit == DEGREES) || (unit == RADIANS) || (unit == GRADS) );
	}

	//endregion

	//region BRIGHTER/DARKER support
	private static final Color WHITE_BRIGHTER = new Color( 200, 200, 200 );
	private static final Color WHITE_DARKER = new Color( 140, 140, 140 );
	private static final Color BLACK_BRIGHTER = new Color( 125, 125, 125 );
	private static final Color BLACK_DARKER = new Color( 75, 75, 75 );
	/**
	 * The fraction of the remaining distance to 255 that brighter adds.
	 */
	private static final double FACTOR = .5;

	//endregion
}
