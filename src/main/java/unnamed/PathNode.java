/*
 * Turns SVG path data into android.graphics.Path drawing. parse cuts the string at each command
 * letter and reads that command's numbers into a PathNode. draw then walks the nodes in order,
 * letting each one append lines, curves and arcs to the Path. A six-float array shared across the
 * walk carries the current point, the last control point and the contour start from node to node,
 * and the previous node's letter decides whether S and T mirror a control point.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;

/**
 * One command of SVG path data (a letter such as M, l or A and its numbers), with the parser that
 * splits pathData into nodes and the drawing that turns nodes into a Path.
 */
class PathNode {
    /**
     * The command letter as written; upper case means absolute coordinates and lower case means
     * relative ones.
     */
    final char type;
    /**
     * The command's numbers in order, possibly several groups for one letter, such as two line
     * ends for l.
     */
    final float[] params;

    PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    PathNode(PathNode copy) {
        this.type = copy.type;
        this.params = copy.params.clone();
    }

    /** A deep copy; null gives null. */
    static PathNode[] copyOf(PathNode[] nodes) {
        if (nodes == null) {
            return null;
        }
        PathNode[] copy = new PathNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            copy[i] = new PathNode(nodes[i]);
        }
        return copy;
    }

    /** Splits path data such as "M10,10 l5-5z" into one node per command letter. */
    static PathNode[] parse(String data) {
        ArrayList<PathNode> nodes = new ArrayList<PathNode>();
        int start = 0;
        int length = data.length();
        // start always sits on a command's first character, and the inner scan from start + 1
        // stops at the next letter isCommand accepts. For example, "M10,10 l5-5z" yields M
        // [10,10], l [5,-5] and z [].
        while (start < length) {
            int end = start + 1;
            while (end < length && !isCommand(data.charAt(end))) {
                end++;
            }
            // Trimming drops surrounding whitespace; a piece made only of whitespace, such as a
            // space before the first letter, makes no node.
            String command = data.substring(start, end).trim();
            if (command.length() > 0) {
                // The first character becomes the type even if it is not a letter; addTo later
                // skips types it does not know.
                nodes.add(new PathNode(command.charAt(0), parseNumbers(command.substring(1))));
            }
            start = end;
        }
        return nodes.toArray(new PathNode[nodes.size()]);
    }

    private static boolean isCommand(char c) {
        // 'e' and 'E' belong to exponents, so they never start a command.
        return ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) && c != 'e' && c != 'E';
    }

    /** Numbers are split by spaces, commas, a sign that does not follow an exponent, or a second dot. */
    private static float[] parseNumbers(String s) {
        ArrayList<Float> values = new ArrayList<Float>();
        int i = 0;
        int n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            if (c == ' ' || c == ',' || c == '\t' || c == '\n' || c == '\r') {
                i++;
                continue;
            }
            int begin = i;
            boolean dot = false;
            boolean exp = false;
            i++;
            if (c == '.') {
                dot = true;
            }
            while (i < n) {
                char d = s.charAt(i);
                // A sign ends the token unless it follows e or E, so "5-5" gives 5 and -5 while
                // "1e-3" stays one number.
                if (d == '-' || d == '+') {
                    char prev = s.charAt(i - 1);
                    if (prev != 'e' && prev != 'E') {
                        break;
                    }
                } else if (d == '.') {
                    // A second dot, or a dot after an exponent, ends the token, so ".5.5" gives
                    // 0.5 and 0.5.
                    if (dot || exp) {
                        break;
                    }
                    dot = true;
                } else if (d == 'e' || d == 'E') {
                    exp = true;
                } else if (d < '0' || d > '9') {
                    break;
                }
                i++;
            }
            // A token that is not a valid float, such as a lone sign or a stray symbol, makes
            // Float.parseFloat throw NumberFormatException.
            values.add(Float.parseFloat(s.substring(begin, i)));
        }
        float[] result = new float[values.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = values.get(k);
        }
        return result;
    }

    /** Appends the nodes to path; lower-case commands are relative to the current point. */
    static void draw(PathNode[] nodes, Path path) {
        // current point, last control point, start of the current contour
        float[] p = new float[6];
        // p starts at all zeros, so a relative first command counts from the origin. Starting from
        // 'm' means a leading S or T finds no earlier curve to mirror.
        char previous = 'm';
        for (PathNode node : nodes) {
            // Each node reads and writes p, so nodes must be drawn in their parsed order.
            node.addTo(path, p, previous);
            previous = node.type;
        }
    }

    private void addTo(Path path, float[] p, char previous) {
        float x = p[0], y = p[1], cx = p[2], cy = p[3], sx = p[4], sy = p[5];
        int step;
        switch (type) {
            // Close moves the current point back to the contour start, so a command after z
            // continues from there; the stored start itself is kept.
            case 'z': case 'Z':
                path.close();
                x = sx;
                y = sy;
                cx = sx;
                cy = sy;
                path.moveTo(x, y);
                p[0] = x; p[1] = y; p[2] = cx; p[3] = cy;
                return;
            case 'm': case 'M': case 'l': case 'L': case 't': case 'T':
                step = 2;
                break;
            case 'h': case 'H': case 'v': case 'V':
                step = 1;
                break;
            case 'c': case 'C':
                step = 6;
                break;
            case 's': case 'S': case 'q': case 'Q':
                step = 4;
                break;
            case 'a': case 'A':
                step = 7;
                break;
            default:
                return;
        }
        float[] v = params;
        // Repeats the command for each full group of step numbers and ignores a trailing partial
        // group, so l with 5,-5,3 draws one line and drops 3.
        for (int k = 0; k + step <= v.length; k += step) {
            boolean rel = Character.isLowerCase(type);
            // Relative offsets come from the point reached by the previous group, so from (10,10),
            // "l5,0 5,0" reaches (15,10) and then (20,10).
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toLowerCase(type)) {
                case 'm':
                    x = v[k] + ox;
                    y = v[k + 1] + oy;
                    if (k > 0) {
                        // further pairs after a move are lines
                        path.lineTo(x, y);
                    } else {
                        // Only the first pair of a move starts a contour and records its start for
                        // z.
                        path.moveTo(x, y);
                        sx = x;
                        sy = y;
                    }
                    // Non-curve commands reset the control point to the new current point, so a
                    // later S or T mirrors nothing useful.
                    cx = x;
                    cy = y;
                    break;
                case 'l':
                    x = v[k] + ox;
                    y = v[k + 1] + oy;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'h':
                    x = v[k] + ox;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'v':
                    y = v[k] + oy;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'c':
                    path.cubicTo(v[k] + ox, v[k + 1] + oy, v[k + 2] + ox, v[k + 3] + oy, v[k + 4] + ox, v[k + 5] + oy);
                    // The second control point is kept so that a following s or S can mirror it.
                    cx = v[k + 2] + ox;
                    cy = v[k + 3] + oy;
                    x = v[k + 4] + ox;
                    y = v[k + 5] + oy;
                    break;
                case 's': {
                    // Within one node, a later group follows a group of this same letter; the
                    // first group looks at the node before.
                    char last = k > 0 ? type : previous;
                    boolean smooth = "cCsS".indexOf(last) >= 0;
                    // The control point is mirrored about the current point: with current (20,10)
                    // and last control (15,0) this gives (25,20). Without a preceding curve, the
                    // current point itself is used.
                    float rx = smooth ? 2 * x - cx : x, ry = smooth ? 2 * y - cy : y;
                    path.cubicTo(rx, ry, v[k] + ox, v[k + 1] + oy, v[k + 2] + ox, v[k + 3] + oy);
                    cx = v[k] + ox;
                    cy = v[k + 1] + oy;
                    x = v[k + 2] + ox;
                    y = v[k + 3] + oy;
                    break;
                }
                case 'q':
                    path.quadTo(v[k] + ox, v[k + 1] + oy, v[k + 2] + ox, v[k + 3] + oy);
                    cx = v[k] + ox;
                    cy = v[k + 1] + oy;
                    x = v[k + 2] + ox;
                    y = v[k + 3] + oy;
                    break;
                case 't': {
                    char last = k > 0 ? type : previous;
                    boolean smooth = "qQtT".indexOf(last) >= 0;
                    float rx = smooth ? 2 * x - cx : x, ry = smooth ? 2 * y - cy : y;
                    path.quadTo(rx, ry, v[k] + ox, v[k + 1] + oy);
                    // The mirrored point becomes the stored control point, so a chain of t
                    // commands keeps mirroring.
                    cx = rx;
                    cy = ry;
                    x = v[k] + ox;
                    y = v[k + 1] + oy;
                    break;
                }
                case 'a': {
                    // The numbers are rx, ry, rotation in degrees, the large-arc flag, the sweep
                    // flag and the end point; only the end point is offset for relative arcs.
                    float ex = v[k + 5] + ox, ey = v[k + 6] + oy;
                    arcTo(path, x, y, ex, ey, v[k], v[k + 1], v[k + 2], v[k + 3] != 0, v[k + 4] != 0);
                    x = ex;
                    y = ey;
                    cx = x;
                    cy = y;
                    break;
                }
            }
        }
        p[0] = x; p[1] = y; p[2] = cx; p[3] = cy; p[4] = sx; p[5] = sy;
    }

    /** An elliptical arc (SVG endpoint form) drawn as cubic curves of at most 90 degrees each. */
    private static void arcTo(Path path, float x0, float y0, float x1, float y1, float rx, float ry,
                              float rotation, boolean largeArc, boolean sweep) {
        // Different ends make x1p or y1p nonzero, which with nonzero radii keeps den below from
        // being zero.
        if (rx == 0 || ry == 0 || (x0 == x1 && y0 == y1)) {
            path.lineTo(x1, y1);
            return;
        }
        double phi = Math.toRadians(rotation);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x0 - x1) / 2.0, dy = (y0 - y1) / 2.0;
        // The half difference of the two ends, rotated into the ellipse's own axes.
        double x1p = cos * dx + sin * dy, y1p = -sin * dx + cos * dy;
        double a = Math.abs(rx), b = Math.abs(ry);
        double lambda = (x1p * x1p) / (a * a) + (y1p * y1p) / (b * b);
        // A lambda above 1 means the radii cannot span the ends, so both grow until they just fit:
        // from (0,0) to (10,0) with radius 1, lambda is 25 and the radii become 5.
        if (lambda > 1) {
            a *= Math.sqrt(lambda);
            b *= Math.sqrt(lambda);
        }
        double num = a * a * b * b - a * a * y1p * y1p - b * b * x1p * x1p;
        double den = a * a * y1p * y1p + b * b * x1p * x1p;
        // With radii that just fit, num is 0 and the center lies at the midpoint. Math.max keeps
        // rounding from producing a negative root argument, and equal flags put the center on the
        // opposite side.
        double coef = Math.sqrt(Math.max(0, num / den)) * (largeArc == sweep ? -1 : 1);
        double cxp = coef * a * y1p / b, cyp = -coef * b * x1p / a;
        double centerX = cos * cxp - sin * cyp + (x0 + x1) / 2.0;
        double centerY = sin * cxp + cos * cyp + (y0 + y1) / 2.0;
        double start = Math.atan2((y1p - cyp) / b, (x1p - cxp) / a);
        double end = Math.atan2((-y1p - cyp) / b, (-x1p - cxp) / a);
        double sweepAngle = end - start;
        // Sweep true needs a positive angle and false a negative one, so 2π is added or subtracted
        // when the difference points the wrong way.
        if (sweep && sweepAngle < 0) {
            sweepAngle += 2 * Math.PI;
        } else if (!sweep && sweepAngle > 0) {
            sweepAngle -= 2 * Math.PI;
        }
        // Each segment spans at most 90 degrees: a half turn of π gives 2 segments, each with t =
        // 4/3·tan(π/8), about 0.552.
        int segments = (int) Math.ceil(Math.abs(sweepAngle) / (Math.PI / 2));
        double delta = sweepAngle / segments;
        double t = 4.0 / 3.0 * Math.tan(delta / 4);
        double angle = start;
        double px = x0, py = y0;
        for (int i = 0; i < segments; i++) {
            double cosA = Math.cos(angle), sinA = Math.sin(angle);
            double next = angle + delta;
            double cosB = Math.cos(next), sinB = Math.sin(next);
            // derivative of the ellipse at both ends, scaled by t
            double d1x = -a * cos * sinA - b * sin * cosA, d1y = -a * sin * sinA + b * cos * cosA;
            double d2x = -a * cos * sinB - b * sin * cosB, d2y = -a * sin * sinB + b * cos * cosB;
            double ex = centerX + a * cos * cosB - b * sin * sinB;
            double ey = centerY + a * sin * cosB + b * cos * sinB;
            // Each cubic runs from the previous end along the scaled tangents at both angles, and
            // the next segment starts where this one ended.
            path.cubicTo((float) (px + t * d1x), (float) (py + t * d1y),
                    (float) (ex - t * d2x), (float) (ey - t * d2y), (float) ex, (float) ey);
            px = ex;
            py = ey;
            angle = next;
        }
    }
}
