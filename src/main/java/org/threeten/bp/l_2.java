/*
 * Holds one value b whose meaning is set by kind a, so code that expects a TemporalAccessor can
 * obtain a zone or a chronology through query. Field access always fails, because isSupported
 * answers false for every field and getLong throws for every field; the accessor carries no date
 * or time.
 */
package org.threeten.bp;

import com.google.common.collect.S1_2;

import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

/**
 * Accessor without fields that only answers the zone query (kind 0) or the chronology query (other kinds).
 */
public final class l_2 extends DefaultInterfaceTemporalAccessor {
  public final int a;
  public final Object b;

  /**
   * Kind 0 needs value to be a ZoneId and any other kind a Chronology; a mismatch surfaces as
   * ClassCastException only when the matching query casts b.
   */
  public l_2(Object value, int kind) {
    this.a = kind;
    this.b = value;
  }

  @Override
  public boolean isSupported(TemporalField field) {
    return false;
  }

  @Override
  public long getLong(TemporalField field) {
    switch (a) {
      case 0:
        throw new UnsupportedTemporalTypeException(S1_2.k("Unsupported field: ", field));
      default:
        throw new UnsupportedTemporalTypeException(S1_2.k("Unsupported field: ", field));
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public <R> R query(TemporalQuery<R> query) {
    switch (a) {
      case 0:
        // Queries are matched by identity against the TemporalQueries instances, so any query that
        // is not that instance falls through to super.query.
        if (query == TemporalQueries.zoneId()) {
          return (R) (ZoneId) b;
        }
        break;
      default:
        if (query == TemporalQueries.chronology()) {
          return (R) (Chronology) b;
        }
        break;
    }
    // Unmatched queries, including the chronology query for kind 0, get the superclass default
    // answer.
    return super.query(query);
  }
}
