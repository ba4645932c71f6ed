package moment

/** What a moment row's actions report to; the row binding only holds it. */
interface MomentActionListener
