#!/usr/bin/env python3
"""Stand-in for the cloud password server (the app's own server does not exist here).

Takes the form posts the app sends to .../wifipassword/index.php:
  show=save&ssid=..&password=..&sctype=..  stores the password under the SSID, answers "data stored!"
  show=show&ssid=..                        answers the SSID's stored passwords joined by commas
It keeps what it is sent in memory, on a loopback port.

Usage: python3 stubs/cloud_server.py [port]   (port 0 picks a free one; the first line printed is the URL)
"""
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

passwords = {}  # ssid -> {password: security type}, in the order they came
lock = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        form = {key: values[0] for key, values in parse_qs(body, keep_blank_values=True).items()}
        ssid = form.get("ssid", "")
        with lock:
            if form.get("show") == "save":
                passwords.setdefault(ssid, {})[form.get("password", "")] = form.get("sctype", "")
                answer = "data stored!"
            elif form.get("show") == "show":
                answer = ",".join(passwords.get(ssid, {}))
            else:
                self.send_error(400, "show must be save or show")
                return
        data = answer.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print(f"http://127.0.0.1:{server.server_port}/wifipassword/index.php", flush=True)
    server.serve_forever()
