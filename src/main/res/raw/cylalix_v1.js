// Stand-in for the Open Measurement service script, which is not served: the OM SDK stand-in
// (stubs/android/com/iab/omid) takes it as the session's script and runs nothing.
