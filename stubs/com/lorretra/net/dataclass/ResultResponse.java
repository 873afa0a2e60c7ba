// Stand-in for the MRD watch SDK (com.lorretra.net), which no registry serves: the base of the dial
// server's answers.
package com.lorretra.net.dataclass;

public class ResultResponse {
}
