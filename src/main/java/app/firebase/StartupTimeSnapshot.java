/*
 * An immutable record of three startup clock readings that implements StartupTime with value
 * equality and a matching hash.
 */
package app.firebase;

import com.google.firebase.StartupTime;

public final class StartupTimeSnapshot extends StartupTime
{
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTimeSnapshot(long epochMillis, long elapsedRealtime, long uptimeMillis)
    {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
            return true;

        // Any StartupTime with the same three getter values counts as equal, not only another
        // snapshot.
        if (o instanceof StartupTime)
        {
            StartupTime that = (StartupTime) o;
            return (this.epochMillis == that.getEpochMillis()) && (this.elapsedRealtime == that.getElapsedRealtime()) && (this.uptimeMillis == that.getUptimeMillis());
        }

        return false;
    }

    @Override
    public final long getElapsedRealtime()
    {
        return this.elapsedRealtime;
    }

    @Override
    public final long getEpochMillis()
    {
        return this.epochMillis;
    }

    @Override
    public final long getUptimeMillis()
    {
        return this.uptimeMillis;
    }

    @Override
    public final int hashCode()
    {
        // Each field is folded by XORing its high 32 bits into the low ones, then mixed with the
        // multiplier 1000003; when all three fields are 0, h ends as 1000003 cubed,
        // 1000009000027000027, and the int cast keeps its low 32 bits.
        long h = 1L;
        h *= 1000003L;
        h ^= this.epochMillis >>> 32 ^ this.epochMillis;
        h *= 1000003L;
        h ^= this.elapsedRealtime >>> 32 ^ this.elapsedRealtime;
        h *= 1000003L;
        h ^= this.uptimeMillis >>> 32 ^ this.uptimeMillis;
        return (int) h;
    }

    @Override
    public final String toString()
    {
        // For readings 1, 2 and 3 the result is StartupTime{epochMillis=1, elapsedRealtime=2,
        // uptimeMillis=3}.
        StringBuilder sb = new StringBuilder();
        sb.append("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append("}");

        return sb.toString();
    }
}
