package com.mp.vs;

/**
 * The CG site takes its own form pairs (the series and the last four digits) and answers in the
 * same "Grid" table, so the pairs and the parsing are APRto's.
 */
public class CGRto extends APRto {
}
