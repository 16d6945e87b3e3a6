// Stand-in for the MathUtil class that the first commit calls but does not contain, written from
// its callers in CricketGame (piValue, radToDeg, fixedPi, cosScaled, sinScaled, angleBetween).
// Numbers are 20.12 fixed point, so 4096 is 1.0. Angles are radians in the same format.

public class MathUtil {

    // atan(2^-i) for i = 0..15, in radians, 8.24 fixed point (16777216 is 1.0).
    private static final int[] ATAN = {13176795, 7778716, 4110060, 2086331, 1047214, 524117, 262123, 131069, 65536, 32768, 16384, 8192, 4096, 2048, 1024, 512};
    // pi, and the CORDIC gain 0.60725 that the sixteen turns below make up for, both in 8.24.
    private static final long PI = 52707179L;
    private static final long GAIN = 10188014L;

    /**
     * Reads a plain decimal such as "3.14159265", rounded to the nearest 1/4096.
     */
    public static int parseFixed(String s) {
        long whole = 0;
        long frac = 0;
        long scale = 1;
        boolean point = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '.') {
                point = true;
            } else if (point) {
                frac = frac * 10 + (c - '0');
                scale *= 10;
            } else {
                whole = whole * 10 + (c - '0');
            }
        }
        return (int) ((whole << 12) + ((frac << 12) + scale / 2) / scale);
    }

    public static int mul(int a, int b) {
        return (int) (((long) a * b) >> 12);
    }

    public static int div(int a, int b) {
        return (int) (((long) a << 12) / b);
    }

    public static int sin(int a) {
        return rotate(a, true);
    }

    public static int cos(int a) {
        return rotate(a, false);
    }

    /**
     * Turns the vector (GAIN, 0) by the angle a in sixteen shrinking steps, which leaves (cos a,
     * sin a).
     */
    private static int rotate(int a, boolean sine) {
        long z = ((long) a << 12) % (2 * PI);
        if (z > PI) {
            z -= 2 * PI;
        } else if (z < -PI) {
            z += 2 * PI;
        }
        // The steps only reach about 99 degrees either way, so beyond 90 the vector is turned by
        // a - pi (or a + pi) instead, which flips the sign of both results.
        int sign = 1;
        if (z > PI / 2) {
            z -= PI;
            sign = -1;
        } else if (z < -PI / 2) {
            z += PI;
            sign = -1;
        }
        long x = GAIN;
        long y = 0;
        for (int i = 0; i < 16; i++) {
            long t = x;
            if (z >= 0) {
                x -= y >> i;
                y += t >> i;
                z -= ATAN[i];
            } else {
                x += y >> i;
                y -= t >> i;
                z += ATAN[i];
            }
        }
        long r = sine ? y : x;
        return sign * (int) ((r + 2048) >> 12);
    }

    /**
     * Turns the vector (1, a) onto the x axis in sixteen shrinking steps. The angle turned,
     * between -pi/2 and pi/2, is atan a.
     */
    public static int atan(int a) {
        long x = 1L << 24;
        long y = (long) a << 12;
        long z = 0;
        for (int i = 0; i < 16; i++) {
            long t = x;
            if (y > 0) {
                x += y >> i;
                y -= t >> i;
                z += ATAN[i];
            } else {
                x -= y >> i;
                y += t >> i;
                z -= ATAN[i];
            }
        }
        return (int) ((z + 2048) >> 12);
    }
}
